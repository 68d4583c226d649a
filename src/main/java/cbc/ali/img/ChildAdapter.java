package cbc.ali.img;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cbc.ali.tool.DoodleImageLoader;
import cbc.ali.util.PictureUtil;

import club.zaltenor.beemed.R;

import java.util.List;

/**
 * JhPictureActivity's grid: one square cell per picture (a file path, or a media id when useUri),
 * tagged with its ViewHolder. The picture's onClick is showBigPic and the check box's choosePic;
 * the check box shows only in choose mode, marked when its position is in the selection.
 */
public class ChildAdapter extends BaseAdapter {
    private final List<String> list;
    private final List<Integer> selectList;
    private final boolean showChoose;
    private final LayoutInflater inflater;
    private final DoodleImageLoader imageLoader = new DoodleImageLoader();

    public ChildAdapter(Context context, List<String> list, List<Integer> selectList, boolean showChoose, boolean useUri) {
        this.list = list;
        this.selectList = selectList;
        this.showChoose = showChoose;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wm_photo_item, parent, false);
            holder = new ViewHolder();
            holder.mImageView = convertView.findViewById(R.id.child_image);
            holder.mCheckBox = convertView.findViewById(R.id.child_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.position = position;
        holder.mCheckBox.setVisibility(showChoose ? View.VISIBLE : View.GONE);
        holder.mCheckBox.setImageResource(selectList.contains(position) ? R.drawable.photo_sel : R.drawable.photo_unsel);
        imageLoader.load(holder.mImageView, PictureUtil.getFileUriByPathOrMediaID(list.get(position)), false, 250);
        return convertView;
    }

    public void clearCache() {
        imageLoader.clearCache();
    }

    public static class ViewHolder {
        public int position;
        public ImageView mImageView;
        public ImageView mCheckBox;
    }
}
