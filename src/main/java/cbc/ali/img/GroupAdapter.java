package cbc.ali.img;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cbc.ali.tool.DoodleImageLoader;
import cbc.ali.util.PictureUtil;

import club.zaltenor.beemed.R;

import java.util.List;

/**
 * JhAlbumActivity's folder rows: cover, name and picture count.
 */
public class GroupAdapter extends BaseAdapter {
    private final List<ImageBean> list;
    private final LayoutInflater inflater;
    private final DoodleImageLoader imageLoader = new DoodleImageLoader();

    public GroupAdapter(Context context, List<ImageBean> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.wm_album_item, parent, false);
        ImageBean bean = list.get(position);
        ImageView cover = view.findViewById(R.id.group_image);
        ((TextView) view.findViewById(R.id.group_title)).setText(bean.getFolderName());
        ((TextView) view.findViewById(R.id.group_count)).setText(bean.getImageCounts() + "张");
        imageLoader.load(cover, PictureUtil.getFileUriByPathOrMediaID(bean.getTopImagePath()), false, 200);
        return view;
    }

    public void clearImageLoadCache() {
        imageLoader.clearCache();
    }
}
