/*
 * Binds a list of Json_Model items to RecyclerView rows. Each row is inflated from json_card_view,
 * and its image, title and type views are looked up once in MyViewHolder. onBindViewHolder then
 * fills them from the item at that position, loading the image URL with Picasso.
 */
package obbenix.esbe_shader_mcpe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Json_Adapter extends RecyclerView.Adapter<Json_Adapter.MyViewHolder>{

    private final ArrayList<Json_Model> jsonModelArrayList;
    private final LayoutInflater inflater;

    Json_Adapter(Context context, ArrayList<Json_Model> jsonModelArrayList) {
        inflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied, so getItemCount and binding read it as it
        // currently is.
        this.jsonModelArrayList=jsonModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.json_card_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Picasso.get().load(jsonModelArrayList.get(position).getImgURL()).into(holder.iv);
        holder.judule.setText(jsonModelArrayList.get(position).getName());
        holder.typeMCPE.setText(jsonModelArrayList.get(position).getTypeMCPE());
    }

    @Override
    public int getItemCount() {
        return jsonModelArrayList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView judule;
        final TextView typeMCPE;
        final ImageView iv;

        MyViewHolder(View view){
            super(view);
            // These lookups run once per row view, not on every bind, because the holder keeps the
            // views.
            judule =  view.findViewById(R.id.judule);
            typeMCPE =  view.findViewById(R.id.typeMCPE) ;
            iv =  view.findViewById(R.id.iv);
        }
    }
}
