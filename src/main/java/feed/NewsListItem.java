/*
 * Abstract row base that only stores the int each subclass passes, in a public final field.
 */
package feed;

/**
 * Base of the news list rows (NewsItemHeading, NewsItemContent), as the build merged it: the int
 * argument is the id of the merged class.
 */
public abstract class NewsListItem {
    public final int classId;

    public NewsListItem(int classId) {
        this.classId = classId;
    }
}
