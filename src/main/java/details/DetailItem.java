package details;

/**
 * Base of the notification list rows (NotificationHeading, NotificationInfo), as the build merged
 * it: the int argument is the id of the merged class.
 */
public abstract class DetailItem {
    public final int classId;

    public DetailItem(int classId) {
        this.classId = classId;
    }
}
