package com.elrorio.cpik.route;

import com.elrorio.cpik.DistanceUnit;
import com.elrorio.cpik.WeightUnit;

import java.lang.reflect.Method;
import java.util.Objects;

/**
 * The Class VehicleDimensions.
 *
 */
public class VehicleDimensions
{
	/** Vehicle length. Default is 0. */
	private DistanceUnit length = DistanceUnit.fromInches(0.0);
	
	/** Vehicle width. Default is 0. */
	private DistanceUnit width = DistanceUnit.fromInches(0.0);
	
	/** Vehicle height. Default is 0. */
	private DistanceUnit height = DistanceUnit.fromInches(0.0);
	
	/** Vehicle total weight. Default is 0. */
	private WeightUnit totalWeight = WeightUnit.fromPounds(0);
	
	/** Vehicle weight per axle. Default is 0. */
	private WeightUnit weightPerAxle = WeightUnit.fromPounds(0);

	/**
	 * Constructs a VehicleDimensions object with default values of 0 for all parameters.
	 */
	public VehicleDimensions()
	{
		this(0.0, 0.0, 0.0, 0.0, 0.0);
	}
	
	/**
	 * Full Constructor
	 * 
	 * @param length
	 *            the length
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 * @param totalWeight
	 *            the total weight
	 * @param weightPerAxle
	 *            the weight per axle
	 */
	
	@SuppressWarnings("unchecked")
	VehicleDimensions(double length, double width, double height, double totalWeight, double weightPerAxle)
	{
		// Relies on the field initializers having already created the five unit objects, which
		// Java runs before this body. If a reflection step fails, that value and those after it
		// stay at 0.
		try
		{
			Method internalSetter;
			
			// Must be the primitive double.class. Double.class would not match the declared setter
			// and the lookup would fail.
			Class<?>[] numArgTypes = new Class[1];
			numArgTypes[0] = double.class;
			
			// the internal values are set through the units' non-public setters
			internalSetter = DistanceUnit.class.getDeclaredMethod("setInternalDistance", numArgTypes);
			internalSetter.setAccessible(true);
			// Values reach the internal setters unconverted. Each double is boxed for invoke and
			// unboxed again by reflection.
			internalSetter.invoke(this.length, length);
			internalSetter.invoke(this.width, width);
			internalSetter.invoke(this.height, height);

			internalSetter = WeightUnit.class.getDeclaredMethod("setInternalWeight", numArgTypes);
			internalSetter.setAccessible(true);
			internalSetter.invoke(this.totalWeight, totalWeight);
			internalSetter.invoke(this.weightPerAxle, weightPerAxle);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Gets the length.
	 * 
	 * @return the length
	 */
	public DistanceUnit getLength()
	{
		return length;
	}

	/**
	 * Sets the length.
	 * 
	 * @param length
	 *            the new length
	 */
	public void setLength(DistanceUnit length)
	{
		// Stores the given object itself. A null here makes toString and equals throw
		// NullPointerException.
		this.length = length;
	}

	/**
	 * Gets the width.
	 * 
	 * @return the width
	 */
	public DistanceUnit getWidth()
	{
		return width;
	}

	/**
	 * Sets the width.
	 * 
	 * @param width
	 *            the new width
	 */
	public void setWidth(DistanceUnit width)
	{
		this.width = width;
	}

	/**
	 * Gets the height.
	 * 
	 * @return the height
	 */
	public DistanceUnit getHeight()
	{
		return height;
	}

	/**
	 * Sets the height.
	 * 
	 * @param height
	 *            the new height
	 */
	public void setHeight(DistanceUnit height)
	{
		this.height = height;
	}

	/**
	 * Gets the total weight.
	 * 
	 * @return the total weight
	 */
	public WeightUnit getTotalWeight()
	{
		return totalWeight;
	}

	/**
	 * Sets the total weight.
	 * 
	 * @param weight
	 *            the new total weight
	 */
	public void setTotalWeight(WeightUnit weight)
	{
		this.totalWeight = weight;
	}

	/**
	 * Gets the weight per axle.
	 * 
	 * @return the weight per axle
	 */
	public WeightUnit getWeightPerAxle()
	{
		return weightPerAxle;
	}

	/**
	 * Sets the weight per axle.
	 * 
	 * @param weightPerAxle
	 *            the new weight per axle
	 */
	public void setWeightPerAxle(WeightUnit weightPerAxle)
	{
		this.weightPerAxle = weightPerAxle;
	}
	
	/**
	 * Returns a string containing the length, width, height, total weight, and weight per axle,
	 * one per line.
	 */
	@Override
	public String toString()
	{
		String lineSep = System.getProperty("line.separator");
		String strLength = "Length: " + getLength().toString() + lineSep;
		String strWidth = "Width: " + getWidth().toString() + lineSep;
		String strHeight = "Height: " + getHeight().toString() + lineSep;
		String strTotalWeight = "Total weight: " + getTotalWeight().toString() + lineSep;
		String strWeightPerAxle = "Weight per axle: " + getWeightPerAxle().toString() + lineSep;
		return strLength + strWidth + strHeight + strTotalWeight + strWeightPerAxle;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj == this)
			return true;

		if(!(obj instanceof VehicleDimensions))
			return false;

		VehicleDimensions rhs = (VehicleDimensions)obj;

		// The non-short-circuit & runs all five comparisons even after a mismatch. A null field in
		// obj throws NullPointerException.
		return 	rhs.getLength().equals(getLength()) & rhs.getWidth().equals(getWidth()) &
				rhs.getHeight().equals(getHeight()) & rhs.getTotalWeight().equals(getTotalWeight()) &
				rhs.getWeightPerAxle().equals(getWeightPerAxle());
	}

	@Override
	public int hashCode()
	{
		// Built from the same five values that equals compares, so equal objects hash alike.
		return Objects.hash(getLength(), getWidth(), getHeight(), getTotalWeight(), getWeightPerAxle());
	}
}
