/*
 * Lists Notification entries in a RecyclerView, one row per entry showing its title, date and
 * time. Every row uses the same holder and layout, so there is only one view type.
 * onBindViewHolder() fills the texts and attaches a fresh click listener built from the holder,
 * the adapter and the position.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.bharatiagri.R;

import model.Notification;

import java.util.ArrayList;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Notification> notifications;

    /**
     * The list is kept by reference, so the caller's later edits are what onBindViewHolder() reads.
     */
    public NotificationAdapter(ArrayList<Notification> notifications) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notifications, "notifications");
        this.notifications = notifications;
    }

    @Override
    public final int getItemCount() {
        // The row count follows the list size at the moment RecyclerView asks. Edits to the list
        // appear on screen only after the adapter is notified of them.
        return this.notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        return new NotificationViewHolder(ViewInflaterKt.inflateView(parent, R.layout.commodity_detail_item, parent, false, "from(parent.context)\n   \u2026tail_item, parent, false)"));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.notifications.get(i);
        // A null entry stops binding here with an exception, before the cast and before any text
        // is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "notifications[position]");
        Notification notification = (Notification) item;
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        notificationViewHolder.title.setText(notification.title);
        notificationViewHolder.date.setText(notification.date);
        notificationViewHolder.time.setText(notification.time);
        // The listener is replaced on every bind, so a recycled row never keeps the listener and
        // position of the item it showed before.
        notificationViewHolder.itemView.setOnClickListener(new ItemClickListener(notificationViewHolder, this, i));
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter; the title, date and
     * time views are looked up once in the constructor.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView time;
        public final TextView title;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            View titleView = itemView.findViewById(R.id.cd_item_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.cd_item_title)");
            this.title = (TextView) titleView;
            View dateView = itemView.findViewById(R.id.cd_item_date);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateView, "itemView.findViewById(R.id.cd_item_date)");
            this.date = (TextView) dateView;
            View timeView = itemView.findViewById(R.id.cd_item_time);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timeView, "itemView.findViewById(R.id.cd_item_time)");
            this.time = (TextView) timeView;
        }
    }
}
