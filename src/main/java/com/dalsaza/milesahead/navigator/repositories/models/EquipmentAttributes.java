/*
 * Holds equipment data that Gson maps to and from JSON keys and that Android passes between
 * components as a Parcelable. The outer type carries three nested sections (routing options,
 * equipment attributes and path settings) plus error fields and a resend flag, and each nested
 * type is Parcelable too. For every type, writeToParcel lays the fields out in a fixed order. The
 * Parcel constructor, reached through that type's CREATOR, reads them back through a private
 * readFromParcel in the same order, because a parcel stores no field names. The outer type embeds
 * each section with writeValue, so a section's own layout sits inside the outer layout and a null
 * section comes back as null.
 */
package com.dalsaza.milesahead.navigator.repositories.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope for one response: three section objects, any of which may be null, plus the error
 * fields. Gson fills it through the JSON names, and the Parcelable methods copy it across process
 * or component boundaries.
 */
public class EquipmentAttributes implements Parcelable {

    /**
     * Leaves every field at its default: the sections and strings are null, errorCode is 0 and
     * resend is false. Gson can build an instance through this constructor before assigning the
     * fields it finds in the JSON.
     */
    public EquipmentAttributes() {
    }

    /**
     * Expects the parcel to be positioned at the first byte that writeToParcel wrote for this
     * object. The reads advance that position, so the caller must not have consumed any of it
     * already. Reached from CREATOR.createFromParcel.
     */
    public EquipmentAttributes(Parcel in) {
        readFromParcel(in);
    }

    /**
     * If the JSON has no matching key, Gson leaves this section null. writeValue and readValue
     * carry that null through a parcel unchanged, so callers must check for null before using a
     * section.
     */
    @Expose
    @SerializedName("Navigation")
    private Navigation navigation;

    @Expose
    @SerializedName("Attributes")
    private Attributes attributes;

    @Expose
    @SerializedName("CopilotPathSettings")
    private CopilotPathSettings copilotPathSettings;

    /**
     * Stored independently of errorCode. Nothing in this class keeps the text form and the int
     * form in step, so a setter on one does not update the other.
     */
    @Expose
    @SerializedName("ErrorCodeAsString")
    private String errorCodeAsString;

    @Expose
    @SerializedName("ErrorMessage")
    private String errorMessage;

    /**
     * A primitive, so an absent JSON key leaves it at 0. A missing code and an explicit code of 0
     * cannot be told apart here.
     */
    @Expose
    @SerializedName("ErrorCode")
    private int errorCode;

    /**
     * A primitive like errorCode, so an absent key reads as false rather than null.
     */
    @Expose
    @SerializedName("Resend")
    private boolean resend;

    /**
     * Returns the stored reference itself. Edits to the returned object show up in this instance
     * and in whatever writeToParcel writes later.
     */
    public Navigation getNavigation() {
        return navigation;
    }

    public void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public CopilotPathSettings getCopilotPathSettings() {
        return copilotPathSettings;
    }

    public void setCopilotPathSettings(CopilotPathSettings copilotPathSettings) {
        this.copilotPathSettings = copilotPathSettings;
    }

    public String getErrorCodeAsString() {
        return errorCodeAsString;
    }

    public void setErrorCodeAsString(String errorCodeAsString) {
        this.errorCodeAsString = errorCodeAsString;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Never null, because the field is a primitive boolean. The parcel round trip keeps only the
     * values 1 and 0.
     */
    public boolean isResend() {
        return resend;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    /**
     * Reads three tagged values, two strings and two ints, in exactly the order writeToParcel
     * writes them. Reordering either side makes later reads land on the wrong bytes.
     */
    private void readFromParcel(Parcel in) {

        // readValue uses this loader to resolve the class name stored with each nested Parcelable
        // and to find its CREATOR. The nested types live inside this class, so its own loader can
        // reach them.
        ClassLoader classLoader = getClass().getClassLoader();

        // If the tagged value at this position is not the expected section type, the cast throws
        // ClassCastException. That happens with a writer whose order differs from this reader.
        this.navigation = (Navigation) in.readValue(classLoader);
        this.attributes = (Attributes) in.readValue(classLoader);
        this.copilotPathSettings = (CopilotPathSettings) in.readValue(classLoader);
        this.errorCodeAsString = in.readString();
        this.errorMessage = in.readString();
        this.errorCode = in.readInt();
        // Only the exact int 1 gives true. Any other value, such as 0 or a misread int from
        // misaligned data, gives false. So true written as 1 reads back as true, and false written
        // as 0 reads back as false.
        this.resend = (in.readInt() == 1);
    }

    /**
     * The platform finds this field by its name, CREATOR, when it unparcels an
     * EquipmentAttributes. readValue for this type also depends on it. It must stay public, static
     * and so named.
     */
    public static final Parcelable.Creator<EquipmentAttributes> CREATOR = new Parcelable.Creator<EquipmentAttributes>() {
        @Override
        public EquipmentAttributes createFromParcel(Parcel source) {
            return new EquipmentAttributes(source);
        }

        @Override
        public EquipmentAttributes[] newArray(int size) {
            // Returns an array of the requested length with every slot null. The platform fills it
            // when it unparcels arrays of this type.
            return new EquipmentAttributes[size];
        }
    };

    /**
     * 0 means the flattened contents hold no file descriptors. The nested types also return 0, and
     * none of the fields is a descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(this.navigation);
        dest.writeValue(this.attributes);
        dest.writeValue(this.copilotPathSettings);
        dest.writeString(this.errorCodeAsString);
        dest.writeString(this.errorMessage);
        dest.writeInt(this.errorCode);
        // Encodes the boolean as an int: true becomes 1 and false becomes 0. readFromParcel then
        // compares that int with 1.
        dest.writeInt(this.resend ? 1 : 0);
    }


    @Override
    public String toString() {
        // Each section appears through its own toString. Navigation and the path settings list
        // their fields, Attributes uses Object's default form, and a null section prints as
        // "null".
        return "EquipmentAttributes {" +
                " navigation= " + navigation +
                ", attributes= " + attributes +
                ", copilotPathSettings= " + copilotPathSettings +
                ", errorCodeAsString= " + errorCodeAsString +
                ", errorMessage= " + errorMessage +
                ", errorCode= " + errorCode +
                ", resend= " + resend +
                " }";
    }

    /**
     * Routing options whose fields are all boxed types. A key absent from the JSON therefore stays
     * null instead of turning into false or 0, and writeValue keeps that null across a parcel.
     */
    public static final class Navigation implements Parcelable {

        public Navigation() {
        }

        /**
         * Delegates to this class's private readFromParcel. That method is separate from the outer
         * class's method of the same name and does not override it, so each layout can change
         * independently.
         */
        public Navigation(Parcel in) {
            readFromParcel(in);
        }

        /**
         * The four dimensions are stored as given. Nothing here converts them, checks their range
         * or ties them to the unit strings beside them.
         */
        @Expose
        @SerializedName("Weight")
        private Double weight;

        @Expose
        @SerializedName("Length")
        private Double length;

        @Expose
        @SerializedName("Width")
        private Double width;

        @Expose
        @SerializedName("Height")
        private Double height;

        /**
         * Free text carried as is. No code here checks it against a fixed set of unit names.
         */
        @Expose
        @SerializedName("UnitOfLength")
        private String unitOfLength;

        @Expose
        @SerializedName("UnitOfWeight")
        private String unitOfWeight;

        @Expose
        @SerializedName("RestrictedCommercialRoads")
        private Boolean restrictedCommercialRoads;

        /**
         * An Integer and not an int, so "not given" (null) stays distinct from 0 in both JSON and
         * parcel.
         */
        @Expose
        @SerializedName("NumberOfPowerAxles")
        private Integer numberOfPowerAxles;

        @Expose
        @SerializedName("AvoidTollways")
        private Boolean avoidTollways;

        @Expose
        @SerializedName("AvoidDirtRoads")
        private Boolean avoidDirtRoads;

        @Expose
        @SerializedName("AvoidUTurns")
        private Boolean avoidUTurns;

        @Expose
        @SerializedName("AvoidLocalRoadShortcuts")
        private Boolean avoidLocalRoadShortcuts;

        @Expose
        @SerializedName("PreferTruckingRoads")
        private Boolean preferTruckingRoads;

        @Expose
        @SerializedName("PreferOmnitracsRoads")
        private Boolean preferOmnitracsRoads;

        @Expose
        @SerializedName("UseHistoricTravelSpeeds")
        private Boolean useHistoricTravelSpeeds;

        @Expose
        @SerializedName("IgnoreLegalRestrictions")
        private Boolean ignoreLegalRestrictions;

        @Expose
        @SerializedName("UseRealTimeTraffic")
        private Boolean useRealTimeTraffic;

        /**
         * Also an Integer that may be null. No bound or unit is enforced here, so any int,
         * including a negative one, is kept.
         */
        @Expose
        @SerializedName("MinimumEtaImprovementToSuggest")
        private Integer minimumEtaImprovementToSuggest;

        @Expose
        @SerializedName("EnforceRoutePlan")
        private Boolean enforceRoutePlan;

        @Expose
        @SerializedName("UseShortestDistance")
        private Boolean useShortestDistance;

        /**
         * May return null. Assigning the result to a primitive double unboxes it and throws
         * NullPointerException when the value was never set.
         */
        public Double getWeight() {
            return weight;
        }

        public void setWeight(Double weight) {
            this.weight = weight;
        }

        public Double getLength() {
            return length;
        }

        public void setLength(Double length) {
            this.length = length;
        }

        public Double getWidth() {
            return width;
        }

        public void setWidth(Double width) {
            this.width = width;
        }

        public Double getHeight() {
            return height;
        }

        public void setHeight(Double height) {
            this.height = height;
        }

        public String getUnitOfLength() {
            return unitOfLength;
        }

        public void setUnitOfLength(String unitOfLength) {
            this.unitOfLength = unitOfLength;
        }

        public String getUnitOfWeight() {
            return unitOfWeight;
        }

        public void setUnitOfWeight(String unitOfWeight) {
            this.unitOfWeight = unitOfWeight;
        }

        public Boolean getRestrictedCommercialRoads() {
            return restrictedCommercialRoads;
        }

        public void setRestrictedCommercialRoads(Boolean restrictedCommercialRoads) {
            this.restrictedCommercialRoads = restrictedCommercialRoads;
        }

        public Integer getNumberOfPowerAxles() {
            return numberOfPowerAxles;
        }

        public void setNumberOfPowerAxles(Integer numberOfPowerAxles) {
            this.numberOfPowerAxles = numberOfPowerAxles;
        }

        /**
         * The Boolean getters in this class use the get prefix and may return null. Testing one
         * directly in an if, or unboxing it, throws NullPointerException when the flag was absent.
         */
        public Boolean getAvoidTollways() {
            return avoidTollways;
        }

        public void setAvoidTollways(Boolean avoidTollways) {
            this.avoidTollways = avoidTollways;
        }

        public Boolean getAvoidDirtRoads() {
            return avoidDirtRoads;
        }

        public void setAvoidDirtRoads(Boolean avoidDirtRoads) {
            this.avoidDirtRoads = avoidDirtRoads;
        }

        public Boolean getAvoidUTurns() {
            return avoidUTurns;
        }

        public void setAvoidUTurns(Boolean avoidUTurns) {
            this.avoidUTurns = avoidUTurns;
        }

        public Boolean getAvoidLocalRoadShortcuts() {
            return avoidLocalRoadShortcuts;
        }

        public void setAvoidLocalRoadShortcuts(Boolean avoidLocalRoadShortcuts) {
            this.avoidLocalRoadShortcuts = avoidLocalRoadShortcuts;
        }

        public Boolean getPreferTruckingRoads() {
            return preferTruckingRoads;
        }

        public void setPreferTruckingRoads(Boolean preferTruckingRoads) {
            this.preferTruckingRoads = preferTruckingRoads;
        }

        public Boolean getPreferOmnitracsRoads() {
            return preferOmnitracsRoads;
        }

        public void setPreferOmnitracsRoads(Boolean preferOmnitracsRoads) {
            this.preferOmnitracsRoads = preferOmnitracsRoads;
        }

        public Boolean getUseHistoricTravelSpeeds() {
            return useHistoricTravelSpeeds;
        }

        public void setUseHistoricTravelSpeeds(Boolean useHistoricTravelSpeeds) {
            this.useHistoricTravelSpeeds = useHistoricTravelSpeeds;
        }

        public Boolean getIgnoreLegalRestrictions() {
            return ignoreLegalRestrictions;
        }

        public void setIgnoreLegalRestrictions(Boolean ignoreLegalRestrictions) {
            this.ignoreLegalRestrictions = ignoreLegalRestrictions;
        }

        public Boolean getUseRealTimeTraffic() {
            return useRealTimeTraffic;
        }

        public void setUseRealTimeTraffic(Boolean useRealTimeTraffic) {
            this.useRealTimeTraffic = useRealTimeTraffic;
        }

        public Integer getMinimumEtaImprovementToSuggest() {
            return minimumEtaImprovementToSuggest;
        }

        public void setMinimumEtaImprovementToSuggest(Integer minimumEtaImprovementToSuggest) {
            this.minimumEtaImprovementToSuggest = minimumEtaImprovementToSuggest;
        }

        public Boolean getEnforceRoutePlan() {
            return enforceRoutePlan;
        }

        public void setEnforceRoutePlan(Boolean enforceRoutePlan) {
            this.enforceRoutePlan = enforceRoutePlan;
        }

        public Boolean getUseShortestDistance() {
            return useShortestDistance;
        }

        public void setUseShortestDistance(Boolean useShortestDistance) {
            this.useShortestDistance = useShortestDistance;
        }

        /**
         * Layout: four tagged Doubles, two strings, then fourteen tagged values: twelve Booleans
         * and two Integer counts. It must match writeToParcel exactly.
         */
        private void readFromParcel(Parcel in) {

            // readValue gives back each boxed field as written, so a field left null stays null.
            this.weight = (Double) in.readValue(Double.class.getClassLoader());
            this.length = (Double) in.readValue(Double.class.getClassLoader());
            this.width = (Double) in.readValue(Double.class.getClassLoader());
            this.height = (Double) in.readValue(Double.class.getClassLoader());
            // writeString also records a null string, so readString returns null here when the
            // unit was unset. The strings carry no type tag, unlike the readValue fields around
            // them.
            this.unitOfLength = in.readString();
            this.unitOfWeight = in.readString();
            // The loader argument is needed only for Parcelable or Serializable values. Boxed
            // Booleans, Integers and Doubles are rebuilt from their type tag alone.
            this.restrictedCommercialRoads = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.numberOfPowerAxles = (Integer) in.readValue(Integer.class.getClassLoader());
            this.avoidTollways = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.avoidDirtRoads = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.avoidUTurns = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.avoidLocalRoadShortcuts = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.preferTruckingRoads = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.preferOmnitracsRoads = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.useHistoricTravelSpeeds = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.ignoreLegalRestrictions = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.useRealTimeTraffic = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.minimumEtaImprovementToSuggest = (Integer) in.readValue(Integer.class.getClassLoader());
            this.enforceRoutePlan = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.useShortestDistance = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        /**
         * Used by the platform and by the outer readFromParcel when it rebuilds a navigation
         * section. It delegates to the Parcel constructor.
         */
        public static final Parcelable.Creator<Navigation> CREATOR = new Parcelable.Creator<Navigation>() {
            @Override
            public Navigation createFromParcel(Parcel source) {
                return new Navigation(source);
            }

            @Override
            public Navigation[] newArray(int size) {
                return new Navigation[size];
            }
        };

        /**
         * Returns 0 because none of these fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirror of readFromParcel. writeValue tags each boxed field with its type, including a
         * tag for null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(weight);
            dest.writeValue(length);
            dest.writeValue(width);
            dest.writeValue(height);
            // The two unit strings sit between the Doubles and the tagged flags. readFromParcel
            // expects them exactly here.
            dest.writeString(unitOfLength);
            dest.writeString(unitOfWeight);
            dest.writeValue(restrictedCommercialRoads);
            // The Integer sits among the Booleans. Each tag makes the value decodable on its own,
            // but the parcel holds no names, so the reader must still take the values in this
            // order.
            dest.writeValue(numberOfPowerAxles);
            dest.writeValue(avoidTollways);
            dest.writeValue(avoidDirtRoads);
            dest.writeValue(avoidUTurns);
            dest.writeValue(avoidLocalRoadShortcuts);
            dest.writeValue(preferTruckingRoads);
            dest.writeValue(preferOmnitracsRoads);
            dest.writeValue(useHistoricTravelSpeeds);
            dest.writeValue(ignoreLegalRestrictions);
            dest.writeValue(useRealTimeTraffic);
            dest.writeValue(minimumEtaImprovementToSuggest);
            dest.writeValue(enforceRoutePlan);
            dest.writeValue(useShortestDistance);
        }

        @Override
        public String toString() {
            // Prints each boxed field, with "null" for any field never set, which lets a log show
            // which options were absent.
            return "Navigation {" +
                    " weight= " + weight +
                    ", length= " + length +
                    ", width= " + width +
                    ", height= " + height +
                    ", unitOfLength= " + unitOfLength +
                    ", unitOfWeight= " + unitOfWeight +
                    ", restrictedCommercialRoads= " + restrictedCommercialRoads +
                    ", numberOfPowerAxles= " + numberOfPowerAxles +
                    ", avoidTollways= " + avoidTollways +
                    ", avoidDirtRoads= " + avoidDirtRoads +
                    ", avoidUTurns= " + avoidUTurns +
                    ", avoidLocalRoadShortcuts= " + avoidLocalRoadShortcuts +
                    ", preferTruckingRoads= " + preferTruckingRoads +
                    ", preferOmnitracsRoads= " + preferOmnitracsRoads +
                    ", useHistoricTravelSpeeds= " + useHistoricTravelSpeeds +
                    ", ignoreLegalRestrictions= " + ignoreLegalRestrictions +
                    ", useRealTimeTraffic= " + useRealTimeTraffic +
                    ", minimumEtaImprovementToSuggest= " + minimumEtaImprovementToSuggest +
                    ", enforceRoutePlan= " + enforceRoutePlan +
                    ", useShortestDistance= " + useShortestDistance +
                    " }";
        }

    }

    /**
     * Path settings that mix boxed Doubles with primitive booleans and ints. An absent JSON key
     * leaves a dimension null but a boolean false and an int 0. The parcel layout likewise uses
     * tagged values for the Doubles and plain ints for the primitives.
     */
    public static final class CopilotPathSettings implements Parcelable {

        public CopilotPathSettings() {
        }

        public CopilotPathSettings(Parcel in) {
            readFromParcel(in);
        }

        @Expose
        @SerializedName("Weight")
        private Double weight;

        @Expose
        @SerializedName("Length")
        private Double length;

        @Expose
        @SerializedName("Width")
        private Double width;

        @Expose
        @SerializedName("Height")
        private Double height;

        @Expose
        @SerializedName("UnitOfLength")
        private String unitOfLength;

        @Expose
        @SerializedName("UnitOfWeight")
        private String unitOfWeight;

        @Expose
        @SerializedName("VehicleType")
        private String vehicleType;

        @Expose
        @SerializedName("RoutingType")
        private String routingType;

        /**
         * A primitive, so it is never null and an absent key means false. In the parcel it travels
         * as the int 1 or 0.
         */
        @Expose
        @SerializedName("InternationalBorders")
        private boolean internationalBorders;

        @Expose
        @SerializedName("TollRoadUsage")
        private String tollRoadUsage;

        @Expose
        @SerializedName("AvoidFerries")
        private boolean avoidFerries;

        /**
         * Stored as a plain int with no range check. An absent key gives 0, and negative values
         * are kept as is.
         */
        @Expose
        @SerializedName("ElevationDiscouragedAbove")
        private int elevationDiscouragedAbove;

        /**
         * Same handling as elevationDiscouragedAbove: a raw int that defaults to 0 and is written
         * with writeInt.
         */
        @Expose
        @SerializedName("GovernorSpeedLimit")
        private int governorSpeedLimit;

        @Expose
        @SerializedName("HazmatType")
        private String hazmatType;

        /**
         * Kept as text even though its name reads like a yes/no option. It goes through
         * writeString and readString, and parses no boolean.
         */
        @Expose
        @SerializedName("DisplayRoadRestrictionOnMap")
        private String displayRoadRestrictionOnMap;

        @Expose
        @SerializedName("FavorStateAndNationalNetwork")
        private boolean favorStateAndNationalNetwork;

        public Double getWeight() {
            return weight;
        }

        public void setWeight(Double weight) {
            this.weight = weight;
        }

        public Double getLength() {
            return length;
        }

        public void setLength(Double length) {
            this.length = length;
        }

        public Double getWidth() {
            return width;
        }

        public void setWidth(Double width) {
            this.width = width;
        }

        public Double getHeight() {
            return height;
        }

        public void setHeight(Double height) {
            this.height = height;
        }

        public String getUnitOfLength() {
            return unitOfLength;
        }

        public void setUnitOfLength(String unitOfLength) {
            this.unitOfLength = unitOfLength;
        }

        public String getUnitOfWeight() {
            return unitOfWeight;
        }

        public void setUnitOfWeight(String unitOfWeight) {
            this.unitOfWeight = unitOfWeight;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getRoutingType() {
            return routingType;
        }

        public void setRoutingType(String routingType) {
            this.routingType = routingType;
        }

        /**
         * Never null, unlike the Boolean getters in Navigation, because the field is a primitive.
         */
        public boolean isInternationalBorders() {
            return internationalBorders;
        }

        public void setInternationalBorders(boolean internationalBorders) {
            this.internationalBorders = internationalBorders;
        }

        public String getTollRoadUsage() {
            return tollRoadUsage;
        }

        public void setTollRoadUsage(String tollRoadUsage) {
            this.tollRoadUsage = tollRoadUsage;
        }

        public boolean isAvoidFerries() {
            return avoidFerries;
        }

        public void setAvoidFerries(boolean avoidFerries) {
            this.avoidFerries = avoidFerries;
        }

        public int getElevationDiscouragedAbove() {
            return elevationDiscouragedAbove;
        }

        public void setElevationDiscouragedAbove(int elevationDiscouragedAbove) {
            this.elevationDiscouragedAbove = elevationDiscouragedAbove;
        }

        public int getGovernorSpeedLimit() {
            return governorSpeedLimit;
        }

        public void setGovernorSpeedLimit(int governorSpeedLimit) {
            this.governorSpeedLimit = governorSpeedLimit;
        }

        public String getHazmatType() {
            return hazmatType;
        }

        public void setHazmatType(String hazmatType) {
            this.hazmatType = hazmatType;
        }

        public String getDisplayRoadRestrictionOnMap() {
            return displayRoadRestrictionOnMap;
        }

        public void setDisplayRoadRestrictionOnMap(String displayRoadRestrictionOnMap) {
            this.displayRoadRestrictionOnMap = displayRoadRestrictionOnMap;
        }

        public boolean isFavorStateAndNationalNetwork() {
            return favorStateAndNationalNetwork;
        }

        public void setFavorStateAndNationalNetwork(boolean favorStateAndNationalNetwork) {
            this.favorStateAndNationalNetwork = favorStateAndNationalNetwork;
        }

        /**
         * Layout: four tagged Doubles and four strings, then int, string, int, int, int, string,
         * string, int. Strings and ints interleave here. Moving any one field makes later reads take a
         * string's bytes as an int, or the reverse, and yields wrong values.
         */
        private void readFromParcel(Parcel in) {

            this.weight = (Double) in.readValue(Double.class.getClassLoader());
            this.length = (Double) in.readValue(Double.class.getClassLoader());
            this.width = (Double) in.readValue(Double.class.getClassLoader());
            this.height = (Double) in.readValue(Double.class.getClassLoader());
            this.unitOfLength = in.readString();
            this.unitOfWeight = in.readString();
            this.vehicleType = in.readString();
            this.routingType = in.readString();
            // Only the int 1 gives true. Because of the layout, this int is the one that follows
            // routingType's string.
            this.internationalBorders = (in.readInt() == 1);
            this.tollRoadUsage = in.readString();
            this.avoidFerries = (in.readInt() == 1);
            // These two ints are copied raw. writeInt stores 4 bytes each, which are read back
            // unchanged.
            this.elevationDiscouragedAbove = in.readInt();
            this.governorSpeedLimit = in.readInt();
            this.hazmatType = in.readString();
            this.displayRoadRestrictionOnMap = in.readString();
            this.favorStateAndNationalNetwork = (in.readInt() == 1);
        }

        /**
         * Looked up by the platform and by the outer class's readValue call. It delegates to the
         * Parcel constructor above.
         */
        public static final Parcelable.Creator<CopilotPathSettings> CREATOR = new Parcelable.Creator<CopilotPathSettings>() {
            @Override
            public CopilotPathSettings createFromParcel(Parcel source) {
                return new CopilotPathSettings(source);
            }

            @Override
            public CopilotPathSettings[] newArray(int size) {
                return new CopilotPathSettings[size];
            }
        };

        /**
         * Returns 0 because no field here is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeValue(weight);
            dest.writeValue(length);
            dest.writeValue(width);
            dest.writeValue(height);
            dest.writeString(unitOfLength);
            dest.writeString(unitOfWeight);
            dest.writeString(vehicleType);
            dest.writeString(routingType);
            // The booleans become ints: true is written as 1 and false as 0, and readFromParcel
            // turns only 1 back into true.
            dest.writeInt(internationalBorders ? 1 : 0);
            dest.writeString(tollRoadUsage);
            dest.writeInt(avoidFerries ? 1 : 0);
            dest.writeInt(elevationDiscouragedAbove);
            dest.writeInt(governorSpeedLimit);
            dest.writeString(hazmatType);
            dest.writeString(displayRoadRestrictionOnMap);
            dest.writeInt(favorStateAndNationalNetwork ? 1 : 0);
        }

        @Override
        public String toString() {
            // Lists all sixteen fields. The primitives always print a value, while the Doubles and
            // strings may print "null".
            return "CopilotPathSettings {" +
                    " weight= " + weight +
                    ", length= " + length +
                    ", width= " + width +
                    ", height= " + height +
                    ", unitOfLength= " + unitOfLength +
                    ", unitOfWeight= " + unitOfWeight +
                    ", vehicleType= " + vehicleType +
                    ", routingType= " + routingType +
                    ", internationalBorders= " + internationalBorders +
                    ", tollRoadUsage= " + tollRoadUsage +
                    ", avoidFerries= " + avoidFerries +
                    ", elevationDiscouragedAbove= " + elevationDiscouragedAbove +
                    ", governorSpeedLimit= " + governorSpeedLimit +
                    ", hazmatType= " + hazmatType +
                    ", displayRoadRestrictionOnMap= " + displayRoadRestrictionOnMap +
                    ", favorStateAndNationalNetwork= " + favorStateAndNationalNetwork +
                    " }";
        }
    }

    /**
     * Identity and registration details for a piece of equipment. The entity keys are primitive
     * longs, while isPowerUnit and xrsSid are boxed, so only those two, along with the strings,
     * can be null.
     */
    public static final class Attributes implements Parcelable {

        public Attributes() {
        }

        public Attributes(Parcel in) {
            readFromParcel(in);
        }

        /**
         * An absent key leaves this at 0, and 0 is also what a parcel carries for an unset key.
         */
        @Expose
        @SerializedName("EquipmentEntityKey")
        private long equipmentEntityKey;

        @Expose
        @SerializedName("EquipmentIdentifier")
        private String equipmentIdentifier;

        @Expose
        @SerializedName("EquipmentDescription")
        private String equipmentDescription;

        @Expose
        @SerializedName("EquipmentTypeEntityKey")
        private long equipmentTypeEntityKey;

        @Expose
        @SerializedName("EquipmentTypeIdentifier")
        private String equipmentTypeIdentifier;

        @Expose
        @SerializedName("EquipmentTypeDescription")
        private String equipmentTypeDescription;

        /**
         * A Boolean, so it may be null. Its accessors are named getPowerUnit and setPowerUnit,
         * without the is prefix.
         */
        @Expose
        @SerializedName("IsPowerUnit")
        private Boolean isPowerUnit;

        @Expose
        @SerializedName("LicensePlateNumber")
        private String licensePlateNumber;

        @Expose
        @SerializedName("VehicleIdentificationNumber")
        private String vehicleIdentificationNumber;

        @Expose
        @SerializedName("ComplianceState")
        private String complianceState;

        @Expose
        @SerializedName("ComplianceCountry")
        private String complianceCountry;

        @Expose
        @SerializedName("XrsCompanyIdentity")
        private String xrsCompanyIdentity;

        /**
         * A boxed Long that may be null. It is written with writeValue, so the null survives a
         * parcel round trip.
         */
        @Expose
        @SerializedName("XrsSid")
        private Long xrsSid;


        public long getEquipmentEntityKey() {
            return equipmentEntityKey;
        }

        public void setEquipmentEntityKey(long equipmentEntityKey) {
            this.equipmentEntityKey = equipmentEntityKey;
        }

        public String getEquipmentIdentifier() {
            return equipmentIdentifier;
        }

        public void setEquipmentIdentifier(String equipmentIdentifier) {
            this.equipmentIdentifier = equipmentIdentifier;
        }

        public String getEquipmentDescription() {
            return equipmentDescription;
        }

        public void setEquipmentDescription(String equipmentDescription) {
            this.equipmentDescription = equipmentDescription;
        }

        public long getEquipmentTypeEntityKey() {
            return equipmentTypeEntityKey;
        }

        public void setEquipmentTypeEntityKey(long equipmentTypeEntityKey) {
            this.equipmentTypeEntityKey = equipmentTypeEntityKey;
        }

        public String getEquipmentTypeIdentifier() {
            return equipmentTypeIdentifier;
        }

        public void setEquipmentTypeIdentifier(String equipmentTypeIdentifier) {
            this.equipmentTypeIdentifier = equipmentTypeIdentifier;
        }

        public String getEquipmentTypeDescription() {
            return equipmentTypeDescription;
        }

        public void setEquipmentTypeDescription(String equipmentTypeDescription) {
            this.equipmentTypeDescription = equipmentTypeDescription;
        }

        /**
         * May return null when the JSON gave no flag. Unboxing into a primitive boolean then
         * throws NullPointerException.
         */
        public Boolean getPowerUnit() {
            return isPowerUnit;
        }

        public void setPowerUnit(Boolean isPowerUnit) {
            this.isPowerUnit = isPowerUnit;
        }

        public String getLicensePlateNumber() {
            return licensePlateNumber;
        }

        public void setLicensePlateNumber(String licensePlateNumber) {
            this.licensePlateNumber = licensePlateNumber;
        }

        public String getVehicleIdentificationNumber() {
            return vehicleIdentificationNumber;
        }

        public void setVehicleIdentificationNumber(String vehicleIdentificationNumber) {
            this.vehicleIdentificationNumber = vehicleIdentificationNumber;
        }

        public String getComplianceState() {
            return complianceState;
        }

        public void setComplianceState(String complianceState) {
            this.complianceState = complianceState;
        }

        public String getComplianceCountry() {
            return complianceCountry;
        }

        public void setComplianceCountry(String complianceCountry) {
            this.complianceCountry = complianceCountry;
        }

        public String getXrsCompanyIdentity() {
            return xrsCompanyIdentity;
        }

        public void setXrsCompanyIdentity(String xrsCompanyIdentity) {
            this.xrsCompanyIdentity = xrsCompanyIdentity;
        }

        /**
         * May return null. Comparing it to a primitive long with == unboxes it and throws
         * NullPointerException in that case.
         */
        public Long getXrsSid() {
            return xrsSid;
        }

        public void setXrsSid(Long xrsSid) {
            this.xrsSid = xrsSid;
        }

        /**
         * Layout: long, two strings, long, two strings, a tagged Boolean (power unit), five
         * strings, a tagged Long (xrsSid). The two entity keys take 8 bytes each. Reading one of
         * them with readInt would shift every later field by 4 bytes.
         */
        private void readFromParcel(Parcel in) {

            // readLong consumes 8 bytes, matching writeLong. For example, a key of 42 takes 8
            // bytes and reads back as 42.
            this.equipmentEntityKey = in.readLong();
            this.equipmentIdentifier = in.readString();
            this.equipmentDescription = in.readString();
            this.equipmentTypeEntityKey = in.readLong();
            this.equipmentTypeIdentifier = in.readString();
            this.equipmentTypeDescription = in.readString();
            // readValue gives back isPowerUnit as written, so a null flag stays null.
            this.isPowerUnit = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.licensePlateNumber = in.readString();
            this.vehicleIdentificationNumber = in.readString();
            this.complianceState = in.readString();
            this.complianceCountry = in.readString();
            this.xrsCompanyIdentity = in.readString();
            // Likewise a null xrsSid stays null.
            this.xrsSid = (Long) in.readValue(Long.class.getClassLoader());
        }

        /**
         * Used by the platform and by the outer readFromParcel when it rebuilds the attributes
         * section.
         */
        public static final Parcelable.Creator<Attributes> CREATOR = new Parcelable.Creator<Attributes>() {
            @Override
            public Attributes createFromParcel(Parcel source) {
                return new Attributes(source);
            }

            @Override
            public Attributes[] newArray(int size) {
                return new Attributes[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must write in exactly the order readFromParcel reads. The entity keys stay longs, and
         * the power-unit flag and xrsSid are written as tagged values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeLong stores all 64 bits, so any key, including a negative or very large one,
            // reads back unchanged.
            dest.writeLong(equipmentEntityKey);
            dest.writeString(equipmentIdentifier);
            dest.writeString(equipmentDescription);
            dest.writeLong(equipmentTypeEntityKey);
            dest.writeString(equipmentTypeIdentifier);
            dest.writeString(equipmentTypeDescription);
            dest.writeValue(isPowerUnit);
            dest.writeString(licensePlateNumber);
            dest.writeString(vehicleIdentificationNumber);
            dest.writeString(complianceState);
            dest.writeString(complianceCountry);
            dest.writeString(xrsCompanyIdentity);
            dest.writeValue(xrsSid);
        }

        @Override
        public String toString() {
            // Falls through to Object's toString: the class name, '@' and a hex hash code, with no
            // field values. The outer toString shows the attributes section in that form.
            return super.toString();
        }

    }
}
