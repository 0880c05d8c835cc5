/*
 * Binds the transfer_info_layout view tree to typed public fields. The tree is a RelativeLayout
 * root with twenty-three required children: twelve TextViews, four Buttons, three ImageViews,
 * three RelativeLayouts and one ScrollView. inflate produces the tree and passes its root to bind.
 * bind looks up each child by id in a fixed order; it stops at the first absent one and throws a
 * NullPointerException naming it, and otherwise passes every found view into the private
 * constructor. The constructor only stores references, so an instance reflects exactly the views
 * present when bind ran.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

/**
 * All fields are final and set once; to pick up a rebuilt tree, call bind again to get a new
 * instance.
 */
public final class TransferInfoLayoutBinding implements ViewBinding {
    /**
     * This is the same object the caller passed to bind, cast to RelativeLayout; getRoot returns
     * it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * adView, relativeLayout1 and topPannelView are all RelativeLayouts looked up by id, so none
     * of them is the root itself.
     */
    @NonNull
    public final RelativeLayout adView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView cautionText;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final TextView doorResult;

    @NonNull
    public final TextView doorTitle;

    @NonNull
    public final Button fastDoorEditButton;

    /**
     * fastDoorPercentage, fastDoorResult and fastDoorTitle, like the three transferTime TextViews
     * further down, are distinct views; this class writes no text to any of them.
     */
    @NonNull
    public final TextView fastDoorPercentage;

    @NonNull
    public final TextView fastDoorResult;

    @NonNull
    public final TextView fastDoorTitle;

    /**
     * lineMarkImage1 and lineMarkImage2, and lineText1 and lineText2, are each bound under their
     * own ids, so every member of each pair can be set on its own.
     */
    @NonNull
    public final ImageView lineMarkImage1;

    @NonNull
    public final ImageView lineMarkImage2;

    @NonNull
    public final TextView lineText1;

    @NonNull
    public final TextView lineText2;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final ScrollView scrollView1;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout topPannelView;

    @NonNull
    public final ImageView transferBigArrow;

    @NonNull
    public final Button transferTimeEditButton;

    @NonNull
    public final TextView transferTimePercentage;

    @NonNull
    public final TextView transferTimeResult;

    @NonNull
    public final TextView transferTimeTitle;

    /**
     * The argument order must match the call in bind exactly. Many parameters share a type, so
     * swapping two TextViews would still compile and quietly bind the wrong views.
     */
    private TransferInfoLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout adView, @NonNull Button backButton,
            @NonNull TextView cautionText, @NonNull Button doneButton,
            @NonNull TextView doorResult, @NonNull TextView doorTitle,
            @NonNull Button fastDoorEditButton, @NonNull TextView fastDoorPercentage,
            @NonNull TextView fastDoorResult, @NonNull TextView fastDoorTitle,
            @NonNull ImageView lineMarkImage1, @NonNull ImageView lineMarkImage2,
            @NonNull TextView lineText1, @NonNull TextView lineText2,
            @NonNull RelativeLayout relativeLayout1, @NonNull ScrollView scrollView1,
            @NonNull TextView titleText, @NonNull RelativeLayout topPannelView,
            @NonNull ImageView transferBigArrow, @NonNull Button transferTimeEditButton,
            @NonNull TextView transferTimePercentage, @NonNull TextView transferTimeResult,
            @NonNull TextView transferTimeTitle) {
        this.rootView = rootView;
        this.adView = adView;
        this.backButton = backButton;
        this.cautionText = cautionText;
        this.doneButton = doneButton;
        this.doorResult = doorResult;
        this.doorTitle = doorTitle;
        this.fastDoorEditButton = fastDoorEditButton;
        this.fastDoorPercentage = fastDoorPercentage;
        this.fastDoorResult = fastDoorResult;
        this.fastDoorTitle = fastDoorTitle;
        this.lineMarkImage1 = lineMarkImage1;
        this.lineMarkImage2 = lineMarkImage2;
        this.lineText1 = lineText1;
        this.lineText2 = lineText2;
        this.relativeLayout1 = relativeLayout1;
        this.scrollView1 = scrollView1;
        this.titleText = titleText;
        this.topPannelView = topPannelView;
        this.transferBigArrow = transferBigArrow;
        this.transferTimeEditButton = transferTimeEditButton;
        this.transferTimePercentage = transferTimePercentage;
        this.transferTimeResult = transferTimeResult;
        this.transferTimeTitle = transferTimeTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static TransferInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     * Adding after inflation keeps root as the inflated layout rather than parent.
     */
    @NonNull
    public static TransferInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transfer_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout that holds all twenty-three required ids, since each is
     * checked in turn and the root is cast at the end.
     */
    @NonNull
    public static TransferInfoLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups follow the field names in alphabetical order, and that order decides which
            // id is reported: if doorTitle and scrollView1 are both absent, doorTitle is named,
            // because it is checked first.
            id = R.id.adView;
            RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.cautionText;
            TextView cautionText = ViewBindings.findChildViewById(rootView, id);
            if (cautionText == null) {
                break missingId;
            }

            id = R.id.doneButton;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.doorResult;
            TextView doorResult = ViewBindings.findChildViewById(rootView, id);
            if (doorResult == null) {
                break missingId;
            }

            id = R.id.doorTitle;
            TextView doorTitle = ViewBindings.findChildViewById(rootView, id);
            if (doorTitle == null) {
                break missingId;
            }

            id = R.id.fastDoorEditButton;
            Button fastDoorEditButton = ViewBindings.findChildViewById(rootView, id);
            if (fastDoorEditButton == null) {
                break missingId;
            }

            id = R.id.fastDoorPercentage;
            TextView fastDoorPercentage = ViewBindings.findChildViewById(rootView, id);
            if (fastDoorPercentage == null) {
                break missingId;
            }

            id = R.id.fastDoorResult;
            TextView fastDoorResult = ViewBindings.findChildViewById(rootView, id);
            if (fastDoorResult == null) {
                break missingId;
            }

            id = R.id.fastDoorTitle;
            TextView fastDoorTitle = ViewBindings.findChildViewById(rootView, id);
            if (fastDoorTitle == null) {
                break missingId;
            }

            id = R.id.lineMarkImage1;
            ImageView lineMarkImage1 = ViewBindings.findChildViewById(rootView, id);
            if (lineMarkImage1 == null) {
                break missingId;
            }

            id = R.id.lineMarkImage2;
            ImageView lineMarkImage2 = ViewBindings.findChildViewById(rootView, id);
            if (lineMarkImage2 == null) {
                break missingId;
            }

            id = R.id.lineText1;
            TextView lineText1 = ViewBindings.findChildViewById(rootView, id);
            if (lineText1 == null) {
                break missingId;
            }

            id = R.id.lineText2;
            TextView lineText2 = ViewBindings.findChildViewById(rootView, id);
            if (lineText2 == null) {
                break missingId;
            }

            id = R.id.relativeLayout1;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.scrollView1;
            ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView1 == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This view is looked up by the id top_pannel_view, not by the field name
            // topPannelView, so searches in the layout must use the underscore form.
            id = R.id.top_pannel_view;
            RelativeLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
            if (topPannelView == null) {
                break missingId;
            }

            id = R.id.transferBigArrow;
            ImageView transferBigArrow = ViewBindings.findChildViewById(rootView, id);
            if (transferBigArrow == null) {
                break missingId;
            }

            id = R.id.transferTimeEditButton;
            Button transferTimeEditButton = ViewBindings.findChildViewById(rootView, id);
            if (transferTimeEditButton == null) {
                break missingId;
            }

            id = R.id.transferTimePercentage;
            TextView transferTimePercentage = ViewBindings.findChildViewById(rootView, id);
            if (transferTimePercentage == null) {
                break missingId;
            }

            id = R.id.transferTimeResult;
            TextView transferTimeResult = ViewBindings.findChildViewById(rootView, id);
            if (transferTimeResult == null) {
                break missingId;
            }

            id = R.id.transferTimeTitle;
            TextView transferTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (transferTimeTitle == null) {
                break missingId;
            }

            // The views are passed in constructor order. Each is non-null here, because every
            // lookup above breaks out on null.
            return new TransferInfoLayoutBinding((RelativeLayout) rootView, adView, backButton,
                    cautionText, doneButton, doorResult, doorTitle, fastDoorEditButton,
                    fastDoorPercentage, fastDoorResult, fastDoorTitle, lineMarkImage1,
                    lineMarkImage2, lineText1, lineText2, relativeLayout1, scrollView1, titleText,
                    topPannelView, transferBigArrow, transferTimeEditButton, transferTimePercentage,
                    transferTimeResult, transferTimeTitle);
        }
        // If the id has no resource name, getResourceName throws Resources.NotFoundException
        // instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
