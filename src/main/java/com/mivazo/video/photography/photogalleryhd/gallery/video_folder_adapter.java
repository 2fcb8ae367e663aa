/*
 * Binds a list of video folders to RecyclerView rows, each showing the folder name with its video
 * count and a thumbnail taken from the folder's first video. Glide decodes that thumbnail as a
 * bitmap from a frame inside the video. A tap on the thumbnail sends the row's position and folder
 * path to the Onclick listener given to the constructor.
 */
package com.mivazo.video.photography.photogalleryhd.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class video_folder_adapter extends RecyclerView.Adapter<video_folder_adapter.allviewHolder> {
    Context context;
    Onclick listener;
    ArrayList<Model_video> data;
    int pos;
    MediaPlayer mp = new MediaPlayer();

    public static String[] cachedPaths = new String[500];

    File file;

    public video_folder_adapter(Context context, ArrayList<Model_video> data, Onclick listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public allviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params set on the row's root in XML.
        View view = LayoutInflater.from(context).inflate(R.layout.folder_design, null);
        return new allviewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull allviewHolder holder, int i) {
        File file = new File(data.get(i).getStr_folder());
        // For a folder "Camera" holding 12 videos the label reads "Camera ( 12 ) ".
        holder.folder_name.setText(file.getName() + " ( " + data.get(i).getAl_videopath().size() + " ) ");


        // Timestamp set here
        RequestOptions requestOptions = new RequestOptions().frame(60 * 100000);


        // The frame option asks for the frame at 6,000,000 microseconds, 6 seconds in; get(0)
        // requires each folder to hold at least one video path.
        Glide.with(context)
                .asBitmap()
                .load(data.get(i).getAl_videopath().get(0))
                .apply(requestOptions)
                .into(holder.folder_im);

    }

    @Override
    public int getItemCount() {
        return data.size();

    }


    public interface Onclick {
        void onClick(int position, String name);
    }

    class allviewHolder extends RecyclerView.ViewHolder {
        public ImageView folder_im;

        TextView folder_name;


        int position;

        @SuppressLint("ResourceAsColor")
        public allviewHolder(View itemView) {
            super(itemView);
            folder_name = itemView.findViewById(R.id.folder_name);
            folder_im = itemView.findViewById(R.id.folder_im);
            folder_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows the row's current slot
                    // after recycling rather than the one it had when created.
                    position = getPosition();
                    listener.onClick(position, data.get(position).str_folder);


                }
            });
        }


    }


}
