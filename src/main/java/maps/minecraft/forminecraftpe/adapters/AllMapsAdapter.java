/*
 * Binds a list of Map items to compact cards in a RecyclerView and forwards taps to a listener the
 * caller supplies. getItemViewType sorts each item into free, locked premium or unlocked premium.
 * onCreateViewHolder picks the plain or the premium card layout from that type. onBindViewHolder
 * fills both text views and shows the unlock button only for locked premium items. Each ViewHolder
 * keeps the listener and reports its clicks with its adapter position.
 */
package maps.minecraft.forminecraftpe.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.multiplayerformcpe.mcpe.R;

import java.util.ArrayList;

import maps.minecraft.forminecraftpe.AllMapsAdapterListener;
import maps.minecraft.forminecraftpe.datamodel.Map;

public class AllMapsAdapter  extends RecyclerView.Adapter<AllMapsAdapter.ViewHolder> {

    /**
     * The caller's own list, not a copy; items are read by position on every bind and count, so
     * changes to it must be followed by a notify call on the adapter.
     */
    private ArrayList<Map> mDataset;
    public AllMapsAdapterListener listenerComingFromFragment;

    /**
     * Holds one card's views and is its own click listener, so a single onClick can tell the
     * button apart from the rest of the card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTextView;
        public TextView mTextView2;
        public Button mButton;
        public AllMapsAdapterListener listenerFromFragmentForEveryViewholder;

        public ViewHolder(CardView v, AllMapsAdapterListener listener) {
            super(v);
            listenerFromFragmentForEveryViewholder = listener;
            mTextView = (TextView) v.findViewById(R.id.textView);
            mTextView2 = (TextView) v.findViewById(R.id.textView2);
            mTextView.setOnClickListener(this);
            v.setOnClickListener(this);

            mButton = (Button) v.findViewById(R.id.button);
            // The button is wired only when the inflated layout contains one, so mButton can be
            // null in holders built from the plain layout.
            if (mButton != null) {
                mButton.setOnClickListener(this);
                mButton.setTag("btn");

            }
        }

        @Override
        public void onClick(View v) {

            // Position is read at click time rather than stored at bind time, so it follows the
            // item after inserts or moves.
            int position = this.getPosition(); //pass position as parameter

            // Only the button goes to onButtonClicked; the title and the card itself go to
            // onCardClicked, so a tap on the title at position 3 calls onCardClicked(titleView,
            // 3).
            if (v.equals(mButton)) {

                listenerFromFragmentForEveryViewholder.onButtonClicked(v, position);

            } else {

                listenerFromFragmentForEveryViewholder.onCardClicked(v, position);

            }
        }
    }

    public AllMapsAdapter(ArrayList<Map> myMapsSet, AllMapsAdapterListener fragmentListener) {
        listenerComingFromFragment = fragmentListener;
        mDataset = myMapsSet;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AllMapsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
        CardView v = null;
        // Type 0 (free) gets the plain layout, while types 1 and 2 share the premium layout and
        // differ only in the button visibility set at bind.
        if (viewType == 0) {
            // create a new view
            v = (CardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_item_layout_compact, parent, false);

        } else  {
            v = (CardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_item_layout_compact_premium, parent, false);
        }

        AllMapsAdapter.ViewHolder vh = new AllMapsAdapter.ViewHolder(v, listenerComingFromFragment);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTextView.setText(mDataset.get(position).getName());
        holder.mTextView2.setText(mDataset.get(position).getCategory());

        if (mDataset.get(position).isPremium()) {
            holder.mButton.setText(R.string.btn_unlock);
            // Locked items show the button, and unlocked ones hide it with GONE so it takes up no
            // space in the card.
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

        // A premium item with isLocked true returns 1, and the same item once unlocked returns 2,
        // so the two states get holders of different view types.
        if (!map.isPremium())
            return 0;
        else if (map.isLocked())
            return 1;
        else
            return 2;
    }
}
