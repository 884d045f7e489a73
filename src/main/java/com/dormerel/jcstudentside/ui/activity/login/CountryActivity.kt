/*
 * Lists countries from a string array, sorted, shown as "letters  name  number" and filtered as
 * the search text changes. initView parses and sorts allCountries once. show() copies the current
 * list into shown and into the adapter together, so a clicked position indexes shown correctly,
 * and the click returns that entry as the result and finishes.
 */
package com.dormerel.jcstudentside.ui.activity.login

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import com.dormerel.jcstudentside.R
import com.dormerel.jcstudentside.base.BaseKtActivity
import com.dormerel.jcstudentside.ui.view.country.CharacterParserUtil
import com.dormerel.jcstudentside.ui.view.country.CountryComparator
import com.dormerel.jcstudentside.ui.view.country.CountrySortModel
import com.dormerel.jcstudentside.ui.view.country.GetCountryNameSort
import java.util.Collections

/**
 * Country code picker: the countries of R.array.country_code_list ("name*+code"), sorted by the first letter of
 * their spelling and searchable by name, spelling or number. The chosen one goes back as countryName and
 * countryNumber.
 */
class CountryActivity : BaseKtActivity() {
    private val allCountries = ArrayList<CountrySortModel>()
    /**
     * show() keeps this in step with the adapter rows, so row n is shown[n]. It is a separate
     * list, so clearing it never empties allCountries.
     */
    private val shown = ArrayList<CountrySortModel>()
    private val countryNameSort = GetCountryNameSort()

    override fun setLayout(): Int {
        return R.layout.activity_country
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_country_back).setOnClickListener { finish() }
        val listView = findViewById<ListView>(R.id.lv_country)
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            val intent = Intent()
            // Reads shown, not allCountries, because after a search the positions refer to the
            // filtered list.
            intent.putExtra("countryName", shown[position].countryName)
            intent.putExtra("countryNumber", shown[position].countryNumber)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<EditText>(R.id.et_country_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val keyword = s.toString()
                // An empty box restores the full sorted list; any other text gets its matches from
                // allCountries through GetCountryNameSort.search.
                show(adapter, if (keyword.isEmpty()) allCountries else countryNameSort.search(keyword, allCountries))
            }
        })
        for (item in resources.getStringArray(R.array.country_code_list)) {
            // Each entry needs a "*", or parts[1] throws. "China*+86" gives the name "China" and
            // the number "+86"; any further "*" parts are ignored.
            val parts = item.split("*")
            val country = CountrySortModel(parts[0], parts[1], parts[0])
            country.sortLetters = countryNameSort.getSortLetter(parts[0])
            // The pinyin of the name, for example "zhongguo" for 中国, stored on sortToken.
            country.sortToken.wholeSpell = CharacterParserUtil.getInstance().getSelling(parts[0])
            allCountries.add(country)
        }
        // Sorted once before the first show, so the unfiltered list appears in comparator order.
        Collections.sort(allCountries, CountryComparator())
        show(adapter, allCountries)
    }

    private fun show(adapter: ArrayAdapter<String>, countries: List<CountrySortModel>) {
        shown.clear()
        shown.addAll(countries)
        adapter.clear()
        adapter.addAll(countries.map { "${it.sortLetters}  ${it.countryName}  ${it.countryNumber}" })
    }

    override fun initData() {
    }
}
