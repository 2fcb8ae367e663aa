/*
 * Binds a list of image folders to a RecyclerView, one row per Model_images, showing the folder
 * name, its image count and a thumbnail of its first image. Taps on the thumbnail are forwarded
 * through the Onclick callback given to the constructor, along with the row's position and folder
 * path.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class folder_adapter extends RecyclerView.Adapter<folder_adapter.allviewHolder>{
    ArrayList<Model_images> data;
    Context context;
    folder_adapter.Onclick o;
    public static String[] paths = new String[500];
    File file;
    int pos;
    public folder_adapter(Context context, ArrayList<Model_images> data,folder_adapter.Onclick o) {
        this.context = context;
        this.data = data;
        this.o=o;
    }
    @NonNull
    @Override
    public folder_adapter.allviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(context).inflate(R.layout.folder_design,null);

        return new folder_adapter.allviewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull folder_adapter.allviewHolder allviewHolder, int i) {
        // Only the last path segment is shown, so a folder named Camera holding 12 images is
        // labelled "Camera ( 12 ) ".
        File file=new File(data.get(i).getStr_folder());
        allviewHolder.folder_name.setText(file.getName()+" ( "+data.get(i).getAl_imagepath().size()+" ) ");

        // The first image path is read unchecked, so every folder in data needs at least one
        // image. The thumbnail is decoded at 600x600, center-cropped and kept in neither Glide
        // cache.
        Glide.with(context).load(data.get(i).getAl_imagepath().get(0)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                override(600, 600).
                centerCrop().
                into(allviewHolder.folder_im);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class allviewHolder extends RecyclerView.ViewHolder {
        TextView folder_name;
        public ImageView folder_im;

        int position;

        @SuppressLint("ResourceAsColor")
        public allviewHolder(@NonNull final View itemView) {
            super(itemView);

            folder_name = itemView.findViewById(R.id.folder_name);
            folder_im = itemView.findViewById(R.id.folder_im);

            // The listener is set once per holder, so the position is read at click time and a
            // recycled holder reports the row it now shows.
            folder_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    position = getPosition();
                    o.onClick(position, data.get(position).str_folder);
                }
            });
        }
    }

    public interface Onclick {
        void onClick(int position, String name);
    }
}
