/*
 * Vendor search screen: each edit of the input either shows the stored search history or sends one
 * lookup for the typed text. Picking an entry records it in the history and opens ShopActivity_
 * with that keyword. The history lives in preferences as one comma-joined string; showHistory
 * loads it into searchHistory and saveSearchHistory writes it back, so the in-memory list follows
 * what was last shown. Lookup results go to resultHandler.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.SearchAdapter;
import com.lanveren.cmt.adapter.VendorSuggestionAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.dialog.StringUtils;
import com.lanveren.cmt.model.Suggestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseFragmentActivity {
	@ViewById
	Button rightButton;
	@ViewById
	EditText searchInput;
	@ViewById
	ListView resultList;
	@ViewById
	TextView searchLabel;
	@Bean
	ApiClient searchService;
	@Pref
	SettingsStore preferences;
	/**
	 * Set once a lookup has been sent; while it is true, performSearch sends no further lookup.
	 */
	boolean searchPending;
	boolean showingSuggestions = false;
	List<String> searchHistory = new ArrayList<String>();
	TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
	Handler resultHandler = new SearchMessageHandler(this);

	@AfterViews
	void initViews() {
		searchInput.setVisibility(View.VISIBLE);		
		rightButton.setVisibility(View.GONE);
		searchInput.setOnEditorActionListener(editorActionListener);
		searchPending = false;
		showHistory();
	}

	@AfterTextChange
	void performSearch() {
		// Whitespace-only text counts as empty and brings the history back.
		if (searchInput.getText().toString().trim().isEmpty()) {
			showingSuggestions = false;
			showHistory();
		} else {
			if (!searchPending) {				
				searchService.searchVendor(resultHandler, preferences.getCityCode().get(), 
						searchInput.getText().toString().trim());
				searchPending = true;
				showingSuggestions = true;
			}
		}		
	}
	
	/**
	 * Drops any repeat of the keyword, puts it at the front, keeps at most ten entries and saves
	 * them comma-joined. For example, [a, b, c] with b becomes "b,a,c", and an eleventh entry
	 * pushes out the oldest at index 10. The list always holds the new keyword, so there is always
	 * a trailing comma to remove.
	 */
	void saveSearchHistory(String keyword) {
		searchHistory.remove(keyword);
		searchHistory.add(0, keyword);
		if (searchHistory.size() > 10) {
			searchHistory.remove(10);
		}
		StringBuffer history = new StringBuffer();
		for (String text : searchHistory) {
			history.append(text + ",");
		}
		history.deleteCharAt(history.length() - 1);
		preferences.keys().searchHistory().put(history.toString()).apply();
	}

	final void showHistory() {
		// Replaces searchHistory with the stored entries; when nothing is stored, the list view is
		// cleared but searchHistory keeps its previous content.
		String history = preferences.getSearchHistory().get();
		searchLabel.setText("搜索历史");
		if (StringUtils.isNotEmpty(history)) {
			String[] historyItems = history.split(",");
			searchHistory = new ArrayList<String>(Arrays.asList(historyItems));
			resultList.setAdapter(new SearchAdapter(context, searchHistory));
		} else {
			resultList.setAdapter(null);
		}
	}
	
	void showSuggestions(List<Suggestion> list) {
		searchLabel.setText("搜索建议");
		resultList.setAdapter(new VendorSuggestionAdapter(context, list));
	}

	@Click
	void onBackClick() {
		finish();
	}

	@ItemClick
	void onItemClick(Object obj) {
		String keyword;
		// A suggestion or a history entry, by the list shown: showingSuggestions is already set while a lookup is
		// out or after it failed, when the history is still shown.
		if (obj instanceof Suggestion) {		
			keyword = ((Suggestion) obj).getText();
		} else {
			// History rows hold plain strings, so any item that is not a Suggestion is taken as
			// one.
			keyword = (String) obj;
		}
		saveSearchHistory(keyword);
		ShopActivity_.intentBuilder(context).search(keyword).start();
	}
}
