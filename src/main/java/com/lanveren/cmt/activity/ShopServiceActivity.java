/*
 * Lists one vendor's services of a given type and previews the first one in a web view. Once the
 * views are bound, the title extra is shown and ApiClient is asked for the services of shopId and
 * serviceType, with the reply going to ShopServiceHandler. showServices adds one row per item,
 * showing its name and price. Each row is tagged with its item and shares one click listener. The
 * first item's URL is then loaded if its type is 1.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.PageResult;
import com.lanveren.cmt.model.ServiceItem;
import com.lanveren.cmt.view.BrowserWebView;

import java.util.List;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_shop_service)
public class ShopServiceActivity
        extends BaseFragmentActivity
{

    @Extra
    String serviceType;
    @Extra
    String title;
    @ViewById
    TextView titleView;
    @ViewById
    BrowserWebView webView;
    @Extra
    String shopId;
    @ViewById
    LinearLayout serviceContainer;
    List<ServiceItem> services;
    /**
     * One listener serves every row; it can tell the rows apart by the ServiceItem stored as each
     * row's tag.
     */
    View.OnClickListener itemClickListener = new ShopServiceItemClickListener(this);
    @Bean
    ApiClient serviceApi;
    Handler handler = new ShopServiceHandler(this);

    @AfterViews
    void loadService()
    {
        titleView.setText(title);
        serviceApi.getVendorService(handler, shopId, serviceType);
    }

    void showServices(PageResult<List<ServiceItem>> data)
    {
        // The page's data must not be null; an empty list adds no rows and loads nothing.
        services = data.getData();
        for (int i = 0; i < services.size(); i++)
        {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_shop_service, null);
            LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.llChild);
            layout.setBackgroundResource(R.drawable.selector_white_item);
            // The tag is what lets the shared click listener know which service a row stands for.
            layout.setTag(services.get(i));
            ((TextView) itemView.findViewById(R.id.tvChild)).setText(services.get(i).getName());
            ((TextView) itemView.findViewById(R.id.tvPrice)).setText("￥" + services.get(i).getPrice());
            layout.setOnClickListener(itemClickListener);
            // Rows are appended, so a second call adds another set without removing the first.
            serviceContainer.addView(itemView);
        }
        if (!services.isEmpty())
        {
            loadServiceUrl(services.get(0));
        }
    }

    void loadServiceUrl(ServiceItem s)
    {
        if (s != null)
        {
            // Items of any other type leave the web view unchanged.
            if (s.getType() == 1)
            {
                webView.loadUrl(s.getUrl());
            }
        }
    }

    @Click
    void onBackClicked()
    {
        finish();
    }
}
