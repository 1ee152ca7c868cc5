/*
 * Shows each URL in the list as an image row and turns a long press on the image into an event
 * carrying that row's URL. Rows are recycled by keeping the ImageView in the row's tag.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;

import org.simple.eventbus.EventBus;

/**
 * Quality report images, one per row. A long press posts the image URL under "event_download"
 * to save it.
 */
public class QualityAdapter extends BaseListAdapter<String> {

    public QualityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ImageView itself is the tag, so no holder class is needed; a recycled row gets its
        // image view back from getTag.
        ImageView imageView;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_quality, parent, false);
            imageView = (ImageView) convertView.findViewById(R.id.iv_quality);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        final String url = getItem(position);
        ImageLoader.load(context, url, imageView, R.mipmap.ic_detail_place);
        // A new listener is set on every bind and captures this bind's url, so a recycled row
        // posts the URL of its current position, not the one it showed before. Returning true
        // consumes the long press.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBus.getDefault().post(url, "event_download");
                return true;
            }
        });
        return convertView;
    }
}
