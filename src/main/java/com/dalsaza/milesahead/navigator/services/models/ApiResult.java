/*
 * Carries a call's success flag, message and CopilotStatus across a Binder boundary as a
 * Parcelable. CREATOR rebuilds it through the protected Parcel constructor, which delegates to
 * readFromParcel.
 */
package com.dalsaza.milesahead.navigator.services.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of an INavigatorService call. Subclasses add their fields by overriding readFromParcel
 * and writeToParcel, base-class data first.
 */
public class ApiResult implements Parcelable {

    // region Parcel Factory

    public static final Parcelable.Creator<ApiResult> CREATOR = new Parcelable.Creator<ApiResult>() {
        @Override
        public ApiResult createFromParcel(Parcel in) {
            // Always builds a plain ApiResult, so a subclass needs its own CREATOR to come back as
            // its own type.
            return new ApiResult(in);
        }

        @Override
        public ApiResult[] newArray(int size) {
            return new ApiResult[size];
        }
    };

    // endregion

    // region Fields
    private CopilotStatus copilotStatus;
    private String message;
    private boolean successful;
    // endregion

    // region Constructors

    public ApiResult() {
    }

    protected ApiResult(Parcel in) {
        readFromParcel(in);
    }

    // endregion

    // region Getters & Setters

    public CopilotStatus getCopilotStatus() {
        return copilotStatus;
    }

    public void setCopilotStatus(CopilotStatus copilotStatus) {
        this.copilotStatus = copilotStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    // endregion

    // region Parcel Implementation

    @Override
    public int describeContents() {
        // Zero: nothing written here is a file descriptor.
        return 0;
    }

    // Reads in exactly the order writeToParcel writes.
    protected void readFromParcel(Parcel in) {
        // The typed-object read accepts the null marker that writeTypedObject writes for a missing
        // status, so copilotStatus may come back null.
        this.copilotStatus = in.readTypedObject(CopilotStatus.CREATOR);
        this.message = in.readString();
        // Any stored integer other than 1 reads as false; writeToParcel only ever writes 1 or 0.
        this.successful = (in.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedObject(this.copilotStatus, flags);
        dest.writeString(this.message);
        dest.writeInt(this.successful ? 1 : 0);
    }

    // endregion
}
