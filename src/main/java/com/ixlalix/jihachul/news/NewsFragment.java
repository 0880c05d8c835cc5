/*
 * Shows a fixed news page in a WebView. newInstance packs two strings into the fragment's
 * arguments, onCreateView inflates the binding, onViewCreated configures and loads the page, and
 * onBackPressed walks back through the page history. The binding is only set in onCreateView, so
 * onBackPressed must not be called before the view exists.
 */
package com.ixlalix.jihachul.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlalix.jihachul.base.BaseFragment;
import com.ixlalix.jihachul.databinding.FragmentNewsBinding;

public class NewsFragment extends BaseFragment {
    private FragmentNewsBinding viewBinding;
    private String city_Text;
    private String lang;
    private static final String BASE_URL = "http://www.newspub.kr?aid=YOUR_AID&mid=YOUR_MID";

    public static NewsFragment newInstance(String city_Text, String lang) {
        Bundle args = new Bundle();
        args.putString("CITY_TEXT", city_Text);
        args.putString("LANG", lang);

        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        viewBinding = FragmentNewsBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Calling super keeps the default result, so links open inside this WebView and are not
        // handed to another app.
        viewBinding.mainWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        viewBinding.mainWebview.getSettings().setJavaScriptEnabled(true);
        viewBinding.mainWebview.loadUrl(BASE_URL);
    }

    /**
     * Returns false after stepping back one page, and true only when the WebView has no earlier
     * page to return to.
     */
    public boolean onBackPressed() {
        if(viewBinding.mainWebview.canGoBack()){
            viewBinding.mainWebview.goBack();
            return false;
        }
        else {
            return true;
        }
    }
}
