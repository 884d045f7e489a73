/*
 * Pager adapter that shows one image page per list entry: each page inflates the single-image
 * layout, and Glide loads the Integer at that position into its ImageView. The pager asks for
 * pages to be added and removed, and each page view doubles as its own key object.
 */
package com.dormerel.jcstudentside.ui.fragment.viewpager.apater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dormerel.jcstudentside.R;

import java.util.List;

public class ClipPaddingAdp extends PagerAdapter {
    private Context context;
    private List<Integer> mList;

    public ClipPaddingAdp(Context context, List<Integer> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the page count follows later changes to it.
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_img,container,false);
        ImageView imageView=view.findViewById(R.id.img);
        Glide.with(context).load(mList.get(position)).into(imageView);
        // Index 0 places each new page first among the container's children.
        container.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //返回POSITION_NONE，使notifyDataSetChanged时页面重建
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
