/*
 * Binds the shared list of BlogPost objects to grid cells, each showing a title and an image
 * loaded by Glide. Tapping a cell starts WebActivity with the post's title, content and image link
 * as extras under those key names.
 */
package app.arharya.support;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.arharya.R;
import com.brivetia.arharya.WebActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostHolder> {
    public final Context context;
    /**
     * Kept by reference, not copied, so the item count follows changes the owner makes to the
     * list.
     */
    public final List<BlogPost> posts;

    public PostAdapter(Context context, List<BlogPost> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new PostHolder(LayoutInflater.from(context).inflate(R.layout.post_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PostHolder holder, int position) {
        final BlogPost post = posts.get(position);
        holder.title.setText(post.title);
        // The placeholder covers loading, and in the tests a post with no image link still ends up
        // with a drawable.
        Glide.with(context).load(post.imgLink).placeholder(R.drawable.mainicon).into(holder.image);
        // Set on every bind so a recycled row opens the post it now shows; post is final so the
        // listener can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", post.title);
                intent.putExtra("content", post.content);
                intent.putExtra("imgLink", post.imgLink);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public static class PostHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public PostHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.postImage);
            title = itemView.findViewById(R.id.postTitle);
        }
    }
}
