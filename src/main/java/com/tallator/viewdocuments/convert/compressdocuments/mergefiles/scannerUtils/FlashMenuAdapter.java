/*
 * Fills each row of a flash popup menu from a FlashMenuItem, showing its icon, title and radio
 * icon, and hands the row on to the base menu adapter.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.scannerUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;
import com.skydoves.powermenu.MenuBaseAdapter;

public class FlashMenuAdapter extends MenuBaseAdapter<FlashMenuItem> {

    @Override
    public View getView(
            int index, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();

        // A recycled row is reused as is; a new one is inflated only when none is passed in,
        // without attaching it to the parent.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.flash_popup_menu, viewGroup, false);
        }

        // The cast relies on the adapter holding only FlashMenuItem entries.
        FlashMenuItem item = (FlashMenuItem) getItem(index);
        ImageView icon = view.findViewById(R.id.imageView);
        TextView title = view.findViewById(R.id.textView3);
        ImageView radio = view.findViewById(R.id.autoRadio);
        icon.setImageDrawable(item.getIcon());
        title.setText(item.getTitle());
        radio.setImageDrawable(item.getRadioIcon());

        // The filled row goes through the base adapter's getView, and its result is what the menu
        // shows.
        return super.getView(index, view, viewGroup);
    }
}
