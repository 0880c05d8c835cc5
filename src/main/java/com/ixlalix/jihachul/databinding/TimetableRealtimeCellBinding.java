/*
 * Binds the views of the timetable_realtime_cell layout to typed fields, so callers can reach them
 * without looking each one up. Callers either call inflate, which builds the layout and hands its
 * root to bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order and wraps two of them in nested CurrentTrainMarkBinding objects. It
 * builds an instance only once every lookup has succeeded, and otherwise throws with the first
 * missing id. Instances hold only final references and keep no other state.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

/**
 * Every field is assigned once in the private constructor, so an instance never changes which
 * views it points to; picking up a changed tree means calling bind again.
 */
public final class TimetableRealtimeCellBinding implements ViewBinding {
    /**
     * This is the layout's root, which getRoot returns; it is the same object as realtimeCell,
     * because bind fills both from the one cast of the passed root.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the result of CurrentTrainMarkBinding.bind on the child with id CurrentTrainMark1,
     * not that child itself; CurrentTrainMark2 is built the same way from its own id.
     */
    @NonNull
    public final CurrentTrainMarkBinding CurrentTrainMark1;

    @NonNull
    public final CurrentTrainMarkBinding CurrentTrainMark2;

    @NonNull
    public final ImageView currentStation;

    @NonNull
    public final TextView direction;

    @NonNull
    public final ImageView lineMarkImage;

    @NonNull
    public final ImageView listArrow;

    @NonNull
    public final ImageView prevStation;

    @NonNull
    public final ImageView prevprevStation;

    @NonNull
    public final RelativeLayout realtimeCell;

    @NonNull
    public final TextView resultTime;

    @NonNull
    public final ImageView trainLineImage;

    /**
     * The constructor is private, so the only way to get an instance is through bind, which checks
     * every view argument for null before calling it.
     */
    private TimetableRealtimeCellBinding(@NonNull RelativeLayout rootView,
            @NonNull CurrentTrainMarkBinding CurrentTrainMark1,
            @NonNull CurrentTrainMarkBinding CurrentTrainMark2,
            @NonNull ImageView currentStation, @NonNull TextView direction,
            @NonNull ImageView lineMarkImage, @NonNull ImageView listArrow,
            @NonNull ImageView prevStation, @NonNull ImageView prevprevStation,
            @NonNull RelativeLayout realtimeCell, @NonNull TextView resultTime,
            @NonNull ImageView trainLineImage) {
        this.rootView = rootView;
        this.CurrentTrainMark1 = CurrentTrainMark1;
        this.CurrentTrainMark2 = CurrentTrainMark2;
        this.currentStation = currentStation;
        this.direction = direction;
        this.lineMarkImage = lineMarkImage;
        this.listArrow = listArrow;
        this.prevStation = prevStation;
        this.prevprevStation = prevprevStation;
        this.realtimeCell = realtimeCell;
        this.resultTime = resultTime;
        this.trainLineImage = trainLineImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the new root is not attached and gets no layout params from a
     * parent.
     */
    @NonNull
    public static TimetableRealtimeCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it.
     */
    @NonNull
    public static TimetableRealtimeCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching here, rather than through the inflater, keeps root pointing at the inflated
        // layout; when the inflater attaches, it returns parent instead, and bind would then get
        // the wrong view.
        View root = inflater.inflate(R.layout.timetable_realtime_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimetableRealtimeCellBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this order, which decides the id that is reported: if both direction
            // and resultTime are missing, the message names direction, because it is checked
            // first.
            id = R.id.CurrentTrainMark1;
            View CurrentTrainMark1;
            CurrentTrainMark1 = ViewBindings.findChildViewById(rootView, id);
            if (CurrentTrainMark1 == null) {
                break missingId;
            }
            // The nested bind runs before the later ids are checked, so anything
            // CurrentTrainMarkBinding.bind throws leaves this method before those checks run.
            CurrentTrainMarkBinding binding_CurrentTrainMark1 = CurrentTrainMarkBinding.bind(CurrentTrainMark1);

            id = R.id.CurrentTrainMark2;
            View CurrentTrainMark2;
            CurrentTrainMark2 = ViewBindings.findChildViewById(rootView, id);
            if (CurrentTrainMark2 == null) {
                break missingId;
            }
            CurrentTrainMarkBinding binding_CurrentTrainMark2 = CurrentTrainMarkBinding.bind(CurrentTrainMark2);

            id = R.id.currentStation;
            ImageView currentStation = ViewBindings.findChildViewById(rootView, id);
            if (currentStation == null) {
                break missingId;
            }

            id = R.id.direction;
            TextView direction = ViewBindings.findChildViewById(rootView, id);
            if (direction == null) {
                break missingId;
            }

            id = R.id.lineMarkImage;
            ImageView lineMarkImage = ViewBindings.findChildViewById(rootView, id);
            if (lineMarkImage == null) {
                break missingId;
            }

            id = R.id.listArrow;
            ImageView listArrow = ViewBindings.findChildViewById(rootView, id);
            if (listArrow == null) {
                break missingId;
            }

            id = R.id.prevStation;
            ImageView prevStation = ViewBindings.findChildViewById(rootView, id);
            if (prevStation == null) {
                break missingId;
            }

            id = R.id.prevprevStation;
            ImageView prevprevStation = ViewBindings.findChildViewById(rootView, id);
            if (prevprevStation == null) {
                break missingId;
            }

            // realtimeCell is the root itself, so it is cast rather than looked up; the cast
            // throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout realtimeCell = (RelativeLayout) rootView;

            id = R.id.resultTime;
            TextView resultTime = ViewBindings.findChildViewById(rootView, id);
            if (resultTime == null) {
                break missingId;
            }

            id = R.id.trainLineImage;
            ImageView trainLineImage = ViewBindings.findChildViewById(rootView, id);
            if (trainLineImage == null) {
                break missingId;
            }

            // This line is reached only when every lookup above found a view, so every field of
            // the new instance is non-null.
            return new TimetableRealtimeCellBinding((RelativeLayout) rootView, binding_CurrentTrainMark1, binding_CurrentTrainMark2, currentStation, direction, lineMarkImage, listArrow, prevStation, prevprevStation, realtimeCell, resultTime, trainLineImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here avoids returning a binding whose non-null fields hold null. The message
        // carries the full resource name, such as "com.ixlalix.jihachul:id/direction".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
