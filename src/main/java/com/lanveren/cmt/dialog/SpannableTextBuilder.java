/*
 * Wraps a SpannableString and adds size, colour, web-link and phone-link spans over start/end
 * ranges, for display in a TextView through getText.
 */
package com.lanveren.cmt.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

public class SpannableTextBuilder{
    private SpannableString text;
    private Context context;

    /**
     * Leaves text null, so setText must run before any set* call.
     */
    public SpannableTextBuilder(Context context){
        this.context = context;
    }

    public SpannableTextBuilder(Context context, String text){
        this.context = context;
        this.text = new SpannableString(text);
    }

    /**
     * Replaces the whole string, discarding every span added before.
     */
    public void setText(String text){
        this.text = new SpannableString(text);
    }

    /**
     * true makes size a dip value, not raw pixels; EXCLUSIVE_EXCLUSIVE keeps text later inserted
     * at either edge outside the span.
     */
    public void setAbsoluteSize(int start, int end, int size){
        text.setSpan(new AbsoluteSizeSpan(size, true), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * colorRes is a colour resource id resolved through the context, not a colour value.
     */
    public void setForegroundColor(int start, int end, int colorRes){
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public  void setLink(int start, int end, String url){
        text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The tel: prefix makes a tap on the range open the dialler with phone.
     */
    public void setTelLink(int start, int end, String phone){
        text.setSpan(new URLSpan("tel:" + phone), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns the live object, so later set* calls still change it.
     */
    public SpannableString getText(){
        return this.text;
    }

}
