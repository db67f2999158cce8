/*
 * Callback contract the adapters use to report card and button taps by position.
 */
package maps.minecraft.forminecraftpe;

import android.view.View;

public interface AllMapsAdapterListener {
    void onCardClicked(View v, int position);
    void onButtonClicked(View v, int position);
}
