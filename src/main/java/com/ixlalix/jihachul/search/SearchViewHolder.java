/*
 * Plain holder of public view references for one search result row: two line-mark images, an arrow
 * image and two result texts.
 */
package com.ixlalix.jihachul.search;

import android.widget.ImageView;
import android.widget.TextView;

public class SearchViewHolder {

    public ImageView LineMarkImage;
    public ImageView arriveLineMarkImage;
    public ImageView arrowBullet;
    public TextView resultText;
    public TextView arriveResultText;

}
