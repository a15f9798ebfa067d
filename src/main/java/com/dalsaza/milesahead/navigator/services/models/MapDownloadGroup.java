/*
 * Groups map download work items under one Type and steps through them with a cursor.
 * resetWorkIndex puts the cursor on the first item, selectNextWork moves it forward, and
 * isWorkCompleted reports when it has passed the last item. Callers also fill in a separate
 * missedWork list and an expected completed count, and toString sums up the list sizes for
 * logging.
 */
package com.dalsaza.milesahead.navigator.services.models;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "unused"})
public class MapDownloadGroup {

    @SuppressWarnings("unused")
    public enum Type {
        NONE,

        INSTALL,

        UPGRADE
    }

    private final ArrayList<MapDownloadWork> workList;
    private final ArrayList<MapDownloadWork> missedWork;
    private int expectedCompletedWorkCount;
    private final Type type;

    private int currentWorkIndex;

    public MapDownloadGroup(Type type) {
        this(type, new ArrayList<MapDownloadWork>());
    }

    // The given list is stored as is, not copied, so later changes made by the caller or through
    // getWorkList also affect the cursor checks.
    public MapDownloadGroup(Type type, ArrayList<MapDownloadWork> workList) {
        this.type = type;
        this.workList = workList;

        missedWork = new ArrayList<>();
        expectedCompletedWorkCount = 0;

        currentWorkIndex = 0;
    }

    public Type getType() {
        return type;
    }

    public ArrayList<MapDownloadWork> getWorkList() {
        return workList;
    }

    // Joins the region enum names with commas and no spaces, and an empty list gives an empty
    // string.
    public String getWorkListRegionAsString() {
        StringBuilder work = new StringBuilder();
        for (int i = 0, workListSize = workList.size(); i < workListSize; i++) {
            MapDownloadWork workItem = workList.get(i);
            if (i != 0)
                work.append(",");
            work.append(workItem.getRegion().name());
        }

        return work.toString();
    }

    public ArrayList<MapDownloadWork> getMissedWork() {
        return missedWork;
    }

    public int getExpectedCompletedWorkCount() {
        return expectedCompletedWorkCount;
    }

    public void setExpectedCompletedWorkCount(int expectedCompletedWorkCount) {
        this.expectedCompletedWorkCount = expectedCompletedWorkCount;
    }

    public void resetWorkIndex() {
        currentWorkIndex = 0;
    }

    // The cursor stops at workList.size(), one past the last item. With two items it moves 0, 1, 2
    // and then stays at 2 on further calls.
    public void selectNextWork() {
        if ((currentWorkIndex + 1) <= workList.size()) {
            currentWorkIndex++;
        }
    }

    // Returns true once the cursor reaches the list size, so an empty list counts as completed
    // straight away, before any call to selectNextWork.
    public boolean isWorkCompleted() {
        return currentWorkIndex >= workList.size();
    }

    @Override
    public String toString() {
        return "MapDownloadGroup (" + type.name() + ") { workList= " + workList.size()
                + ", missedWork= " + missedWork.size()
                + ", expectedCompletedWorkCount= " + expectedCompletedWorkCount
                + " }";
    }
}
