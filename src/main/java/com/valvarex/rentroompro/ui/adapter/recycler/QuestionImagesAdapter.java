/*
 * Shows uploaded files as image thumbnails in a RecyclerView and forwards taps to an
 * ImageInterface callback. Binding loads each file's URL with GlideApp. A tap on the image is sent
 * as a view request with that URL. A tap on the clear button is sent as a delete request carrying
 * the file id, the backing list and the row position. The adapter never removes items itself; the
 * callback receives the same list object the adapter displays.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.UploadedFile;
import com.valvarex.rentroompro.util.GlideApp;

import java.util.ArrayList;

public class QuestionImagesAdapter extends RecyclerView.Adapter<QuestionImagesAdapter.QuestionImageViewHolder> {

    private ArrayList<UploadedFile> files;
    private LayoutInflater inflater;
    private Context context;
    private ImageInterface imageInterface;

    /**
     * The constructor is package-private, so only classes in this package can build the adapter. A
     * null imageInterface is allowed and makes both taps do nothing.
     */
    QuestionImagesAdapter(Context context, ImageInterface imageInterface, ArrayList<UploadedFile> files) {

        this.files = files;
        this.context = context;
        this.imageInterface = imageInterface;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionImageViewHolder holder, final int position) {
        UploadedFile file = files.get(position);

        // The load is bound to context, so that context's lifecycle decides when the request is
        // cancelled.
        GlideApp.with(context).load(file.getUrl()).into(holder.imageView);

        holder.imageView.setOnClickListener(view -> {
            if (imageInterface != null) {
                imageInterface.onImageClicked(file.getUrl());
            }
        });

        holder.clearImage.setOnClickListener(view -> {
            if (imageInterface != null) {
                // Passes the file id together with the displayed list and the position given to
                // this bind call.
                imageInterface.onImageDelete(file.getFileId(), files, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }


    @NonNull
    @Override
    public QuestionImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_question_image, viewGroup, false);
        return new QuestionImageViewHolder(view);
    }

    static class QuestionImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.clearImage)
        View clearImage;

        QuestionImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both methods are called on the main thread from the click listeners set in onBindViewHolder.
     */
    public interface ImageInterface {
        void onImageClicked(String url);
        void onImageDelete(int fileId, ArrayList<UploadedFile> uploadedFiles, int position);
    }
}
