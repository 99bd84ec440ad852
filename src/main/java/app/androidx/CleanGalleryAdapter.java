/*
 * Shows media thumbnails taken from CleanResidueBean path sets. The constructors copy each bean's
 * video set into the first list and its image set into the second. Positions run through the first
 * list and then the second. getView, getItem and getPath all split the range the same way: a
 * position p below the first list's size reads that list, and any later position reads the second
 * list at p minus that size. Rows reuse recycled views through a holder kept as the view tag, and
 * thumbnails load through the ImageLoader3 singleton.
 */
package app.androidx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public final class CleanGalleryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> photoPaths = new ArrayList<String>();
    private ArrayList<String> videoPaths = new ArrayList<String>();

    /**
     * Copies the paths of a single bean into the lists, so later changes to the bean's sets are
     * not seen here.
     */
    public CleanGalleryAdapter(Context context, CleanResidueBean residueBean) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        photoPaths.addAll(residueBean.getVideoSet());
        videoPaths.addAll(residueBean.getImageSet());
    }

    public CleanGalleryAdapter(Context context, List<CleanResidueBean> dataList) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Beans are appended in list order, so every bean's video-set entries come before any
        // image-set entry; an empty list gives a count of zero.
        for (CleanResidueBean residueBean : dataList) {
            photoPaths.addAll(residueBean.getVideoSet());
            videoPaths.addAll(residueBean.getImageSet());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryViewHolder holder = null;
        // A null convertView means there is no recycled row, so one is inflated and its two image
        // views are cached in a holder on the tag. Recycled rows then skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.clean_confirm_gallery_view, parent, false);
            holder = new GalleryViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.clean_comfirm_image_item);
            holder.videoTapView = (ImageView) convertView.findViewById(R.id.video_tap);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }
        // First-list entries load through a request marked with media type 1 and show the
        // video_tap overlay; second-list entries use the plain load call and hide it. Both
        // branches set visibility because a recycled row keeps its old state. Example: with 3 and
        // 2 entries, position 4 reads the second list at index 1.
        if (position < photoPaths.size()) {
            String path = photoPaths.get(position);
            ImageLoader3.ImageLoadRequest request = new ImageLoader3.ImageLoadRequest(path, holder.imageView);
            request.setMediaType(1);
            ImageLoader3.getInstance(context).load(request);

            holder.videoTapView.setVisibility(View.VISIBLE);
        } else {
            String path = videoPaths.get(position - photoPaths.size());
            ImageLoader3.getInstance(context).load(path, holder.imageView);
            holder.videoTapView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Gives the sum of both lists, so positions 0 to count minus 1 are valid for getView and
        // getPath.
        return photoPaths.size() + videoPaths.size();
    }

    /**
     * Caches the thumbnail view and the video marker view of one inflated row.
     */
    static final class GalleryViewHolder {
        public ImageView imageView;
        public ImageView videoTapView;

        private GalleryViewHolder() {
        }
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    /**
     * A position at or past the count throws IndexOutOfBoundsException from the second list, and a
     * negative one throws from the first.
     */
    public String getPath(int position) {
        if (position < photoPaths.size()) {
            return photoPaths.get(position);
        } else {
            return videoPaths.get(position - photoPaths.size());
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the path.
        return position;
    }

}
