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

import org.a.a.b_2;
import org.a.a.c_2;

@org.a.a.k(a = R.layout.activity_search)
public class SearchActivity extends BaseFragmentActivity {
	@org.a.a.bc
	Button rightButton;
	@org.a.a.bc
	EditText searchInput;
	@org.a.a.bc
	ListView resultList;
	@org.a.a.bc
	TextView searchLabel;
	@org.a.a.f
	ApiClient searchService;
	@org.a.a.c.g
	SettingsStore preferences;
	boolean searchPending;
	boolean showingSuggestions = false;
	List<String> searchHistory = new ArrayList<String>();
	TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
	Handler resultHandler = new SearchMessageHandler(this);

	@c_2
	void initViews() {
		searchInput.setVisibility(View.VISIBLE);		
		rightButton.setVisibility(View.GONE);
		searchInput.setOnEditorActionListener(editorActionListener);
		searchPending = false;
		showHistory();
	}

	@b_2
	void performSearch() {
		// Blank or whitespace-only input returns to history and clears showingSuggestions, so item
		// clicks are read as plain strings.
		if (searchInput.getText().toString().trim().isEmpty()) {
			showingSuggestions = false;
			showHistory();
		} else {
			// Runs on every edit. Once a request is sent, searchPending blocks further requests
			// until it is cleared again.
			if (!searchPending) {				
				searchService.searchVendor(resultHandler, preferences.getCityCode().getString(), 
						searchInput.getText().toString().trim());
				searchPending = true;
				showingSuggestions = true;
			}
		}		
	}
	
	/**
	 * Keeps history most-recent-first, capped at 10, with no duplicates. For example, [a,b] plus b
	 * gives [b,a], stored as "b,a". The list is never empty here, so there is always a trailing
	 * comma to drop.
	 */
	private void saveSearchHistory(String keyword) {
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
		preferences.edit().searchHistory().put(history.toString()).apply();
	}

	/**
	 * Reloads searchHistory from preferences, so the next save builds on the stored list.
	 */
	final void showHistory() {
		String history = preferences.getSearchHistory().getString();
		searchLabel.setText("搜索历史");
		if (StringUtils.isNotEmpty(history)) {
			String[] historyItems = history.split(",");
			searchHistory = new ArrayList<String>(Arrays.asList(historyItems));
			resultList.setAdapter(new SearchAdapter(context, searchHistory));
		} else {
			resultList.setAdapter(null);
		}
	}
	
	private void showSuggestions(List<Suggestion> list) {
		searchLabel.setText("搜索建议");
		resultList.setAdapter(new VendorSuggestionAdapter(context, list));
	}

	@org.a.a.i
	void onBackClick() {
		finish();
	}

	@org.a.a.ae
	void onItemClick(Object obj) {
		String keyword;
		// The cast must match the adapter currently shown, which showingSuggestions tracks.
		if (showingSuggestions) {		
			keyword = ((Suggestion) obj).getText();
		} else {
			keyword = (String) obj;
		}
		saveSearchHistory(keyword);
		ShopActivity_.intentBuilder(context).search(keyword).start();
	}
}
