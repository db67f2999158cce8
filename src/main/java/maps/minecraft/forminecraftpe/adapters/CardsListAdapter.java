/*
 * Binds a list of Map items to large image cards in a RecyclerView and forwards taps to a listener
 * the caller supplies. It follows the same flow as the compact adapter: the view type picks the
 * plain or premium layout, and binding sets the name and the unlock button. It also loads each
 * item's image with Picasso, using the stored context. Clicks on the image, the title or the card
 * report a card click, and only the button reports a button click, each with the holder's current
 * position.
 */
package maps.minecraft.forminecraftpe.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.multiplayerformcpe.mcpe.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import maps.minecraft.forminecraftpe.AllMapsAdapterListener;
import maps.minecraft.forminecraftpe.datamodel.Map;

public class CardsListAdapter extends RecyclerView.Adapter<CardsListAdapter.ViewHolder> {

    private ArrayList<Map> mDataset;
    public AllMapsAdapterListener listenerComingFromFragment;
    /**
     * Context passed to Picasso for image loading; it is kept for as long as the adapter lives.
     */
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTextView;
        public ImageView mImgView;
        public Button mButton;
        public AllMapsAdapterListener listenerFromFragmentForEveryViewholder;

        public ViewHolder(CardView v, AllMapsAdapterListener listener) {
            super(v);
            listenerFromFragmentForEveryViewholder = listener;
            mTextView = (TextView) v.findViewById(R.id.textView);
            mTextView.setOnClickListener(this);
            v.setOnClickListener(this);
            // Turns off CardView's extra inner padding for rounded corners, so the image can reach
            // the card edges.
            v.setPreventCornerOverlap(false);
            mImgView = (ImageView) v.findViewById(R.id.imageView);
            // The image is a click target too, so tapping the picture counts as a card click.
            mImgView.setOnClickListener(this);
            mButton = (Button) v.findViewById(R.id.button);
            if (mButton != null) {
                mButton.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {

            int position = this.getPosition(); //pass position as parameter

            // Any wired view other than the button, whether image, title or card, ends up in
            // onCardClicked.
            if (v.equals(mButton)) {

                listenerFromFragmentForEveryViewholder.onButtonClicked(v, position);

            } else {

                listenerFromFragmentForEveryViewholder.onCardClicked(v, position);

            }
        }
    }

    public CardsListAdapter(ArrayList<Map> myMapsSet, Context mContext, AllMapsAdapterListener fragmentListener) {
        listenerComingFromFragment = fragmentListener;
        mDataset = myMapsSet;
        context = mContext;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CardsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        CardView v = null;
        // Type 0 (free) uses the plain large layout, and both premium types (1 and 2) use the
        // premium large layout.
        if (viewType == 0) {
            // create a new view
            v = (CardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_item_layout_large, parent, false);

        } else  {
            v = (CardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_item_layout_large_premium, parent, false);
        }

        CardsListAdapter.ViewHolder vh = new CardsListAdapter.ViewHolder(v, listenerComingFromFragment);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mTextView.setText(mDataset.get(position).getName());

        // fit() resizes the image to the ImageView's measured bounds, so loading waits until the
        // view has been laid out.
        Picasso.with(context)
                .load(mDataset.get(position).getImg())
                .fit()
                .into(holder.mImgView);

        // Only premium items touch the button, because holders of type 0 come from the plain
        // layout and may have none.
        if (mDataset.get(position).isPremium()) {
            holder.mButton.setText(R.string.btn_unlock);
            holder.mButton.setVisibility(mDataset.get(position).isLocked() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {

        Map map = mDataset.get(position);

        // Same mapping as the compact adapter: 0 for free items, 1 for locked premium and 2 for
        // unlocked premium.
        if (!map.isPremium())
            return 0;
        else if (map.isLocked())
            return 1;
        else
            return 2;
    }
}
