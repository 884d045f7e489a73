/*
 * Full-screen update popup: the constructor builds the content, picks optional or forced mode from
 * isForce, wires the buttons and dims the host activity until dismissal. The update itself is not
 * carried out here. Every update button only sends message 0 to the supplied Handler, and the
 * caller can then report progress through update(int).
 */
package com.dormerel.jcstudentside.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormerel.jcstudentside.R;
import com.dormerel.jcstudentside.tool.NoDoubleClickListener;

/**
 * 版本更新弹窗
 */
public class UpdatePopWindow extends PopupWindow {
    private Button btn_force;

    private View mView;

    /**
     * isForce must be non-null, because equals is called on it.
     */
    public UpdatePopWindow(Activity context, String version, String desc, String isForce, Handler handler) {
        super(context);
        initView(context, version, desc, isForce, handler);
    }

    /**
     * Rewrites the force button label, e.g. progress 42 gives "正在更新42%"; the label changes in
     * either mode, though that button is only visible in forced mode.
     */
    public void update(int progress) {
        btn_force.setText("正在更新" + progress + "%");
    }

    private void initView(Activity context, String version, String desc, String isForce, Handler handler) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popupwindow_update, null);
        Button btn_cancel = mView.findViewById(R.id.btn_update_pop_cancel);
        Button btn_update = mView.findViewById(R.id.btn_update_pop);
        btn_force = mView.findViewById(R.id.btn_force_update);
        TextView title = mView.findViewById(R.id.tv_update_pop_title);
        LinearLayout ll_update = mView.findViewById(R.id.ll_update);



        setContentView(mView);

        //判断是否强制更新
        if (isForce.equals("N")) {
            // Only the exact value "N" shows the cancel and update row; any other value, such as
            // "Y", shows only the force button, which, unlike the update button, does not dismiss
            // the window when tapped.
            ll_update.setVisibility(View.VISIBLE);
            btn_force.setVisibility(View.GONE);
            dismiss();
        } else {
            ll_update.setVisibility(View.GONE);
            btn_force.setVisibility(View.VISIBLE);
        }

        btn_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        btn_update.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                handler.sendEmptyMessage(0);
                dismiss();
            }
        });

        btn_force.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                handler.sendEmptyMessage(0);
            }
        });

        title.setText(desc);


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Dimming starts at construction, not when the popup is shown; the dismiss listener sets
        // the alpha back to 1.
        backgroundAlpha(context, 0.5f);
        setOnDismissListener(() -> {
            backgroundAlpha(context, 1f);
        });
        //点击菜单以外 pop不消失
        setOutsideTouchable(false);
        //设置pop中的组件是否可以点击
        setFocusable(false);
        //设置pop是否可以出发
        setTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update();
    }

    /**
     * 控制窗口背景的透明度,0.0~1.0,完全透明~完全不透明.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // The alpha is set on the activity's own window, so the whole activity fades;
        // FLAG_DIM_BEHIND is added on every call, including the restore.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
