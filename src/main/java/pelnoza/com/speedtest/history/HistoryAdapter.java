/*
 * Lists saved speed-test History rows in a RecyclerView, showing a 1-based row number, ping,
 * download, upload, and the date and time reparsed from Constants.DATE_FORMAT. Speeds are shown as
 * stored when SpeedUnitPrefs reports Mbps, and otherwise are multiplied by 125 into whole KB/s.
 * Each row's expand button opens an ExpandMenuDialog whose delete and details buttons carry the
 * row position as a view tag. Delete removes the row from the database on a background thread,
 * then from the list on the UI thread, so the context must be an Activity. Details either calls
 * the listener or starts DetailsActivity with the entry under the extra "data".
 */
package pelnoza.com.speedtest.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;

import popup.expand.menu.ExpandMenuDialog;
import pelnoza.com.speedtest.AppController;
import pelnoza.com.speedtest.Constants;
import pelnoza.com.speedtest.activities.DetailsActivity;
import pelnoza.com.speedtest.database.AppDatabase;
import pelnoza.com.speedtest.database.History;
import pelnoza.com.speedtest.prefs.SpeedUnitPrefs;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private Context context;
    private List<History> entries;
    private DecimalFormat wholeFormat;
    private SpeedUnitPrefs prefs;
    private OnEntrySelectedListener listener;
    /**
     * Counts detail selections made through the menu; openEntryAt reads it modulo 3 and increments
     * it after each selection, so the count lasts as long as this adapter.
     */
    int clickCount = 0;

    public HistoryAdapter(Context context,OnEntrySelectedListener listener) {
        this.context = context;
        // Starts empty so getItemCount returns 0 until setEntries supplies data.
        entries = new ArrayList<>();
        prefs = AppController.getInstance().getSpeedUnitPrefs();
        // KB/s values show no decimals.
        wholeFormat = new DecimalFormat("#");
        this.listener = listener;
    }

    public interface OnEntrySelectedListener {
        void onSelect(History entry);
    }

    // Converts a Mbps value to KB/s.
    private String formatSpeed(String source) {
        try {
            // The text is parsed back to a number before scaling, e.g. "2.4" becomes 2.4 × 125 =
            // 300, printed as "300"; unparseable text yields "0.0" instead.
            return wholeFormat.format(wholeFormat.parse(source).doubleValue() * 125);
        } catch (ParseException e) {
            return "0.0";
        }
    }

    public void setEntries(List<History> entries) {
        // Keeps the caller's list reference itself, so later deletions remove items from that same
        // list; a null list is counted as empty by getItemCount.
        this.entries = entries;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_history_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        History entry = entries.get(position);
        // Positions are 0-based, so the first row shows 1.
        holder.counterText.setText(String.valueOf(position + 1));
        holder.pingText.setText(entry.getPing());
        // The unit is read on every bind, so rows bound after the preference changes pick up the
        // new unit.
        if (prefs.isMbps()) {
            holder.downloadText.setText(entry.getDownload());
            holder.uploadText.setText(entry.getUpload());
        } else {
            holder.downloadText.setText(formatSpeed(entry.getDownload()));
            holder.uploadText.setText(formatSpeed(entry.getUpload()));
        }

        holder.dateText.setText(formatDate(entry.getDate()));
        holder.timeText.setText(formatTime(entry.getDate()));
    }

    private String formatTime(String date) {
        // Both formatters are created on each call; a date that does not match
        // Constants.DATE_FORMAT gives an empty time rather than failing the bind.
        SimpleDateFormat inputSdf = new SimpleDateFormat(Constants.DATE_FORMAT, Locale.US);
        // hh is the 12-hour clock and a adds the AM or PM marker.
        SimpleDateFormat outSdf = new SimpleDateFormat("hh:mm:ss a", Locale.US);
        try {
            Date d = inputSdf.parse(date);
            return outSdf.format(d);
        } catch (ParseException e) {
            return "";
        }
    }
    private void forceGc(){
        Runtime.getRuntime().gc();
    }
    private String formatDate(String date) {
        // Same parse as formatTime, but output as two-digit day, two-digit month and four-digit
        // year separated by slashes, or empty when parsing fails.
        SimpleDateFormat inputSdf = new SimpleDateFormat(Constants.DATE_FORMAT, Locale.US);
        SimpleDateFormat outSdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            Date d = inputSdf.parse(date);
            return outSdf.format(d);
        } catch (ParseException e) {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        if (entries != null) {
            return entries.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView counterText, pingText, downloadText, uploadText, dateText, timeText;
        ImageView expandButton;

        ViewHolder(final View itemView) {
            super(itemView);
            counterText = itemView.findViewById(R.id.counter_);
            pingText = itemView.findViewById(R.id.ping);
            downloadText = itemView.findViewById(R.id.download);
            uploadText = itemView.findViewById(R.id.upload);
            dateText = itemView.findViewById(R.id.date_);
            timeText = itemView.findViewById(R.id.dateTime);
            expandButton = itemView.findViewById(R.id.expandMenu);
            // getAdapterPosition is read at click time, not bind time, so the menu targets the
            // row's current position even after earlier removals.
            expandButton.setOnClickListener(view -> showExpandMenu(view,getAdapterPosition()));
        }
    }

    private void showExpandMenu(final View anchorView, int position) {
        forceGc();
        // Inflated without a parent, so the whole layout is handed to the dialog as its content.
        View expandMenuLayout = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.expand_layout, null);
        ExpandMenuDialog popupWindow = new ExpandMenuDialog(context);
        popupWindow.setContentView(expandMenuLayout);
        popupWindow.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        popupWindow.setAnchorView(anchorView);
        popupWindow.setAnimationStyle(1);
        // The enter animation and fade run for 1000 ms, going from 0.3 to full opacity; the exit
        // animation and fade run for 500 ms, going from full opacity to none.
        int duration = 1000;
        popupWindow.setEnterAnimation(1, duration,
                new float[]{
                        -100, 100, -50, 50, 0});
        popupWindow.setEnterAlpha(duration, 0.3f, 1.0f);
        popupWindow.setExitAnimation(0,
                500,
                new float[]{
                        -50,
                        800
                });
        popupWindow.setExitAlpha(500, 1.0f,0.0f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOffset(24, 24);
        popupWindow.setOutsideColor(context.getResources().getColor(R.color.outside_color_trans));
        popupWindow.show();
        // Listeners are attached after show and look up their buttons inside the inflated menu
        // layout, not inside the row.
        bindMenuListeners(expandMenuLayout,position, popupWindow);
    }

    private void bindMenuListeners(View view, int position,ExpandMenuDialog menu) {
        TextView deleteBtn = view.findViewById(R.id.expandMenu);
        TextView detailsBtn = view.findViewById(R.id.moreInfo);
        // The row position travels as each button's tag and is unboxed with an int cast when
        // clicked.
        deleteBtn.setTag(position);
        detailsBtn.setTag(position);
        deleteBtn.setOnClickListener(v -> {
            // Handling is posted to the button's message queue, so it runs after the current click
            // event finishes.
            v.post(()->{
                deleteEntry(v,menu);
            });
        });

        detailsBtn.setOnClickListener(v -> {
            v.post(()->{
                onMoreInfoClick(v,menu);
            });
        });
    }

    public void openDetails(History entry) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("data", entry);
        context.startActivity(intent);
    }

    private void onMoreInfoClick(View v,ExpandMenuDialog menu) {
        // The tag is read before the second post, which then dismisses the menu before navigating.
        final int position = (int) v.getTag();
        v.post(()->{
            Log.i("test","thread name : "+Thread.currentThread().getName());
            menu.dismiss();
            openEntryAt(position);
        });
    }

    private void openEntryAt(int position) {
        History entry = entries.get(position);
        // Every third selection is handed to the listener instead of opening the details directly.
        if (clickCount % 3 == 0) {
            listener.onSelect(entry);
        } else {
            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("data", entry);
            context.startActivity(intent);
        }
        // Incremented after the check, so with counts 0, 3 and 6 the first, fourth and seventh
        // selections reach the listener.
        clickCount++;
    }

    private void deleteEntry(View v,ExpandMenuDialog menu) {
        // The menu closes at once, before the database answers.
        menu.dismiss();
        int id = (int) v.getTag();
        // The entry is fetched on the UI thread before the worker starts, and is later removed by
        // object rather than by index.
        History entry = entries.get(id);
        AppDatabase database = AppDatabase.getInstance(context);
        new Thread(()->{
            // deleteById returns a count; only a value above zero updates the list, and otherwise
            // a toast reports the error.
            if (database.historyDao().deleteById(entry.getId()) > 0) {
                ((Activity)context).runOnUiThread(()->{
                    // List and adapter changes are made back on the UI thread, which is why
                    // context is cast to Activity.
                    entries.remove(entry);
                    notifyItemRemoved(id);
                });
            }else{
                ((Activity)context).runOnUiThread(()->{
                    Toast.makeText(context, "Error deleting...", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }
}
