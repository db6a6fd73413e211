package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.bharatiagri.R;

import model.Notification;

import java.util.ArrayList;

/**
 * Flat list: one layout per row and no view types.
 */
public final class NotificationAdapter extends RecyclerView.e_2<RecyclerView.a0_2> {
    public final ArrayList<Notification> notifications;

    /**
     * The list is kept by reference, so the caller's later edits are what g() reads.
     */
    public NotificationAdapter(ArrayList<Notification> notifications) {
        x2.a_2.e(notifications, "notifications");
        this.notifications = notifications;
    }

    @Override
    public final int c() {
        return this.notifications.size();
    }

    @Override
    public RecyclerView.a0_2 i(ViewGroup parent, int viewType) {
        x2.a_2.e(parent, "parent");
        // Every row uses commodity_detail_item.
        return new NotificationViewHolder(ViewInflaterKt.inflateView(parent, R.layout.commodity_detail_item, parent, false, "from(parent.context)\n   \u2026tail_item, parent, false)"));
    }

    @Override
    public final void g(RecyclerView.a0_2 holder, int i) {
        x2.a_2.e(holder, "holder");
        Object item = this.notifications.get(i);
        x2.a_2.d(item, "notifications[position]");
        Notification notification = (Notification) item;
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        notificationViewHolder.title.setText(notification.title);
        notificationViewHolder.date.setText(notification.date);
        notificationViewHolder.time.setText(notification.time);
        // The listener captures the position at bind time; the next bind of this holder replaces
        // it.
        notificationViewHolder.p.setOnClickListener(new ItemClickListener(notificationViewHolder, this, i));
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    public final class NotificationViewHolder extends RecyclerView.a0_2 {
        public final TextView date;
        public final TextView time;
        public final TextView title;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            View titleView = itemView.findViewById(R.id.cd_item_title);
            x2.a_2.d(titleView, "itemView.findViewById(R.id.cd_item_title)");
            this.title = (TextView) titleView;
            View dateView = itemView.findViewById(R.id.cd_item_date);
            x2.a_2.d(dateView, "itemView.findViewById(R.id.cd_item_date)");
            this.date = (TextView) dateView;
            View timeView = itemView.findViewById(R.id.cd_item_time);
            x2.a_2.d(timeView, "itemView.findViewById(R.id.cd_item_time)");
            this.time = (TextView) timeView;
        }
    }
}
