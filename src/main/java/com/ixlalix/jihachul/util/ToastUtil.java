/*
 * Shows short toasts built from the custom_toast layout, putting the given text or string resource
 * into its toastText view. The public Show overloads inflate and show the toast inside a lambda
 * handed to UiThreadManager.runOnUiThread. The private helper does the same work directly on the
 * calling thread.
 */
package com.ixlalix.jihachul.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.jihachul;

public class ToastUtil {
    /**
     * 커스터 마이징 한 토스트 메시지
     *
     * @param Text - 메시지 String
     */
    public static void Show(String Text) {
        UiThreadManager.runOnUiThread(() -> {
            LayoutInflater inflater = (LayoutInflater) jihachul.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the inflater does not apply the layout parameters
            // from the root of custom_toast.
            View layout = inflater.inflate(R.layout.custom_toast, null);

            TextView editText = layout.findViewById(R.id.toastText);
            editText.setText(Text);
            // The Toast uses the context from jihachul.getContext(), and setView replaces the
            // standard toast look with the inflated layout.
            Toast toast = new Toast(jihachul.getContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        });
    }

    /**
     * 커스터 마이징 한 토스트 메시지
     *
     * @param Id - 메시지 String 리소스 아이디
     */
    public static void Show(int Id) {
        UiThreadManager.runOnUiThread(() -> {
            LayoutInflater inflater = (LayoutInflater) jihachul.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.custom_toast, null);

            TextView editText = layout.findViewById(R.id.toastText);

            // setText(int) resolves Id as a string resource, and an id with no resource throws
            // Resources.NotFoundException.
            editText.setText(Id);

            Toast toast = new Toast(jihachul.getContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        });
    }

    /**
     * Unlike Show, this builds and shows the toast on the caller's thread without handing it off
     * first.
     */
    private static void debugShowToast(String Text) {
        LayoutInflater inflater = (LayoutInflater) jihachul.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.custom_toast, null);

        TextView editText = layout.findViewById(R.id.toastText);
        editText.setText(Text);
        Toast toast = new Toast(jihachul.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        toast.show();
    }

    public static void DebugShow(String Text) {
    }

}
