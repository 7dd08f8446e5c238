/*
 * Lists service shops for one service type or search term, with area and sort choices, a two-layer
 * filter drawer, pull-to-refresh paging and a map screen. initViews sets the title or the search
 * box, reads the city code, starts location with a five-second fallback and asks the ApiClient for
 * filter options; every request is handed handler, a ShopHandler. loadShops fetches the area and
 * sort lists on first use and otherwise restarts at page 1. requestPage builds each shop query
 * from the selected area and sort indexes, the search text, the coordinates and filterSummary.
 * Confirming the drawer turns the common and group selections into filterSummary, and an empty
 * cancel label marks that the second filter layer is showing.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.CommonFilterAdapter;
import com.lanveren.cmt.adapter.FilterGroupAdapter;
import com.lanveren.cmt.adapter.SelectableFilterAdapter;
import com.lanveren.cmt.adapter.ShopAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.CarDetail;
import com.lanveren.cmt.model.Ranking;
import com.lanveren.cmt.model.Section;
import com.lanveren.cmt.model.VendorFilterOption;
import com.lanveren.cmt.dialog.CommUtil;
import com.lanveren.cmt.dialog.LocationHelper;
import com.lanveren.cmt.dialog.StringUtils;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_shop)
public class ShopActivity extends BaseFragmentActivity {

    @ViewById
    TextView titleView, areaView, sortView, filterView;

    @ViewById
    Button mapButton, cancelButton, confirmButton, deleteButton;

    @ViewById
    PullToRefreshListView refreshList;

    @ViewById
    EditText searchEdit;

    @ViewById
    DrawerLayout drawerLayout;

    @ViewById
    LinearLayout filterLayout;

    @ViewById
    ListView commonList, groupList;

    @ViewById
    ScrollView filterScroll;

    @ViewById
    ListView filterList;

    @Bean
    ApiClient api;

    /**
     * search defaults to an empty string so a missing extra counts as no search; serviceType has
     * no default.
     */
    @Extra
    String search = "", serviceType;

    /**
     * Null until assigned; requestPage and openMap pass them on as they are.
     */
    String latitude, longitude;

    CommonFilterAdapter commonAdapter;
    FilterGroupAdapter groupAdapter;
    SelectableFilterAdapter filterAdapter;

    /**
     * Key of the group shown in the second filter layer; onConfirmClicked stores that layer's
     * selection under it.
     */
    String currentGroup = "";
    /**
     * Filter string sent with every shop request; it starts empty, meaning no filter, and only
     * onConfirmClicked rebuilds it.
     */
    StringBuffer filterSummary = new StringBuffer();

    /**
     * areaIndex and sortIndex pick entries from areas and sortTypes in requestPage, both starting
     * at the first entry; loadShops sets pageNumber to 1.
     */
    int areaIndex = 0, sortIndex = 0, pageNumber;

    boolean shopsLoaded = false;

    List<String> areaNames, sortNames;
    List<Section> areas;
    List<Ranking> sortTypes;
    List<CarDetail> vendorList;

    String cityCode;
    ShopAdapter shopAdapter;
    ArrayList<String> serviceTypes;

    @Pref
    SettingsStore dataManager;
    LocationHelper locator;
    LayoutInflater inflater;

    TextView.OnEditorActionListener searchActionListener = new ShopEditorActionListener(this);

    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ShopRefreshListener(this);

    AdapterView.OnItemClickListener shopClickListener = new ShopItemClickListener(this);

    AdapterView.OnItemClickListener groupClickListener = new ShopProvinceItemClickListener(this);

    Handler handler = new ShopHandler(this);

    @AfterViews
    void initViews() {
        // With a search term the search box is shown with the cursor at its end and the title is
        // left alone; otherwise the title comes from serviceType, so serviceType must be non-null
        // in that case.
        if (StringUtils.isNotEmpty(search)) {
            searchEdit.setVisibility(View.VISIBLE);
            searchEdit.setText(search);
            searchEdit.setSelection(search.length());
            searchEdit.setOnEditorActionListener(searchActionListener);
        } else {
            // A code with no label below, such as "7", leaves the title empty.
            String title = "";
            if (serviceType.equals("1"))
                title = "洗车";
            else if (serviceType.equals("3"))
                title = "美容";
            else if (serviceType.equals("2"))
                title = "保养";
            else if (serviceType.equals("5"))
                title = "改装";
            else if (serviceType.equals("4"))
                title = "修理";
            else if (serviceType.equals("6"))
                title = "轮胎";
            else if (serviceType.equals("9"))
                title = "代办";
            else if (serviceType.equals("8"))
                title = "钣喷";
            titleView.setText(title);
        }

        mapButton.setVisibility(View.VISIBLE);
        mapButton.setCompoundDrawables(null, null, null, null);
        mapButton.setText("地图");

        // Without a stored city code a fixed default code is used.
        cityCode = dataManager.getCityCode().getOr("360100");
        areas = new ArrayList<Section>();
        sortTypes = new ArrayList<Ranking>();
        areaNames = new ArrayList<String>();
        sortNames = new ArrayList<String>();
        serviceTypes = new ArrayList<String>();
        // serviceTypes holds at most this one code and is the same list handed to the map screen.
        if (StringUtils.isNotEmpty(serviceType)) {
            serviceTypes.add(serviceType);
        }
        refreshList.setOnRefreshListener(refreshListener);
        refreshList.setOnItemClickListener(shopClickListener);

        locator = new LocationHelper(context);
        locator.setCallback(new ShopLocationCallback(this));
        locator.startLocation();

        // Fallback when no location has arrived after five seconds
        new Handler().postDelayed(new ShopLocationTimeout(this), 5000L);

        inflater = LayoutInflater.from(context);
        // Filter options are requested once, here; bindFilterOptions fills the drawer lists from
        // the result it is given.
        api.getVendorFilterOptions(handler);
    }

    void loadShops() {
        // The first call fetches the area and sort lists for cityCode instead of shops, because
        // requestPage indexes into areas; later calls restart at page 1 with pulling enabled at
        // both ends.
        if (areas.isEmpty()) {
            api.getAllConditionItems(handler, cityCode);
        } else {
            pageNumber = 1;
            refreshList.setMode(PullToRefreshBase.Mode.BOTH);
            loadCurrentPage();
        }
    }

    void loadCurrentPage() {
        requestPage(pageNumber);
    }

    void bindShopList() {
        // Names are appended, not replaced, and the first entry of each list becomes the shown
        // default, so both areas and sortTypes need at least one entry.
        for (int i = 0; i < areas.size(); i++) {
            areaNames.add(areas.get(i).getName());
        }
        for (int i = 0; i < sortTypes.size(); i++) {
            sortNames.add(sortTypes.get(i).getName());
        }
        areaView.setText(areaNames.get(0));
        sortView.setText(sortNames.get(0));

        shopAdapter = new ShopAdapter(context, new ArrayList<CarDetail>());
        refreshList.setAdapter(shopAdapter);
        // The list starts on an empty adapter and is put into its refreshing state.
        refreshList.setRefreshing(true);
    }

    void requestPage(int page) {
        // Example: with areaIndex 2 and sortIndex 0 the query carries the third area's code and
        // the first sort type's value, together with the search text, the coordinates, the current
        // filterSummary and the given page.
        api.getVendorList(handler, serviceTypes, areas.get(areaIndex).getCode(),
                sortTypes.get(sortIndex).getValue(), search, longitude, latitude,
                filterSummary.toString(), page);
    }

    void bindFilterOptions(VendorFilterOption filterOption) {
        commonAdapter = new CommonFilterAdapter(context, filterOption.getCommonOptions());
        commonList.setAdapter(commonAdapter);
        CommUtil.setListViewHeightBasedOnChildren(commonList);

        groupAdapter = new FilterGroupAdapter(context, filterOption.getGroupOptions());
        groupList.setAdapter(groupAdapter);
        // Only the group list gets an item listener, a ShopProvinceItemClickListener built with
        // this activity.
        groupList.setOnItemClickListener(groupClickListener);
        CommUtil.setListViewHeightBasedOnChildren(groupList);
    }

    @Click
    void close() {
        this.finish();
    }

    @Click
    void openMap() {
        // The map screen receives the same coordinates, search text and service types that the
        // list queries use.
        Intent i = new Intent(context, ShopMapActivity.class);
        i.putExtra("longitude", longitude);
        i.putExtra("latitude", latitude);
        i.putExtra("search", search);
        i.putStringArrayListExtra("serviceTypes", serviceTypes);
        startActivity(i);
    }

    @Click
    void onCancelClicked() {
        // An empty cancel label means the second layer is open (see switchFilterPanel), so cancel
        // returns to the first layer without saving; otherwise it closes the drawer.
        if (cancelButton.getText().toString().isEmpty()) {
            switchFilterPanel(0);
            groupAdapter.notifyDataSetChanged();
        } else {
            drawerLayout.closeDrawers();
        }
    }

    @Click
    void onConfirmClicked() {
        if (cancelButton.getText().toString().isEmpty()) {
            switchFilterPanel(0);
            // Confirm in the second layer copies the selection into groupAdapter's map under
            // currentGroup, replacing any set stored earlier for that group.
            Set<String> selectedValues = filterAdapter.getSelected();
            groupAdapter.getSelectionMap().put(currentGroup, selectedValues);
            groupAdapter.notifyDataSetChanged();
        } else {
            // Confirm in the first layer rebuilds filterSummary from scratch. Example: common
            // option "A" plus group "G" with items "x" and "y" give "通用筛选::A||G::x||G::y||", with
            // the order following the sets' iteration order.
            filterSummary = new StringBuffer();
            for (String common : commonAdapter.getSelected()) {
                filterSummary.append("通用筛选::" + common + "||");
            }
            for (Map.Entry<String, Set<String>> group
                    : groupAdapter.getSelectionMap().entrySet()) {
                for (String item : group.getValue()) {
                    filterSummary.append(group.getKey() + "::" + item + "||");
                }
            }
            drawerLayout.closeDrawers();
            refreshList.setRefreshing(true);
            // The filter label gets the checked icon and colour only when at least one option was
            // chosen.
            if (filterSummary.length() > 0) {
                filterView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filter_checked, 0, 0, 0);
                filterView.setTextColor(getResources().getColor(R.color.title_bg));
            } else {
                filterView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_filter, 0, 0, 0);
                filterView.setTextColor(getResources().getColor(R.color.txt_gray));
            }
        }
    }

    @Click
    void onDeleteClicked() {
        // Only the selections are cleared; filterSummary and the shop list keep the last confirmed
        // filter until confirm is pressed again.
        groupAdapter.getSelectionMap().clear();
        commonAdapter.getSelected().clear();
        groupAdapter.notifyDataSetChanged();
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Layer 0 shows the first filter layer with a text cancel button, layer 1 the second layer
     * with an arrow and an empty label, and that empty label is what the cancel and confirm
     * handlers test; any other value changes nothing.
     */
    void switchFilterPanel(int layer) {
        switch (layer) {
            case 0:
                filterScroll.setVisibility(View.VISIBLE);
                filterLayout.setVisibility(View.GONE);
                cancelButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                cancelButton.setText("取消");
                break;
            case 1:
                filterScroll.setVisibility(View.GONE);
                filterLayout.setVisibility(View.VISIBLE);
                cancelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_left, 0, 0, 0);
                cancelButton.setText("");
                break;
        }
    }

    @Click
    void onAreaClicked() {
        // A new selector is built on every click from the area names and areaView; the instance is
        // not kept here.
        new ShopAreaSelector(this, context, areaNames, areaView,
                getResources().getDrawable(R.drawable.ic_area));
    }

    @Click
    void onSortClicked() {
        new ShopSortSelector(this, context, sortNames, sortView,
                getResources().getDrawable(R.drawable.ic_sort));
    }

    @Click
    void onFilterClicked() {
        // Opens the filter drawer from the right edge.
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

}
