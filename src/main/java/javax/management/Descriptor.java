package javax.management;

import java.io.Serializable;

/**
 * Represents a descriptor.
 * <p>
 * A descriptor is a map of names to values.
 * </p>
 */
public interface Descriptor extends Serializable, Cloneable {

    /**
     * Returns a clone of this instance.
     *
     * @throws RuntimeOperationsException if the clone cannot be made.
     */
    Object clone() throws RuntimeOperationsException;

    /**
     * Returns a list of the names of all the fields of this instance.
     */
    String[] getFieldNames();

    /**
     * Returns the value of the field with the given name.
     */
    Object getFieldValue(String fieldName) throws RuntimeOperationsException;

    /**
     * Returns the values of the given fields.
     */
    Object[] getFieldValues(String[] fieldNames);

    /**
     * Returns a list of "name=value" strings representing the fields of this instance.
     */
    String[] getFields();

    /**
     * Returns true if this descriptor is known to be valid for its
     * intended purpose. Returns false otherwise.
     *
     * @return {@code true} if the descriptor is known to be valid; {@code false} otherwise.
     */
    boolean isValid() throws RuntimeOperationsException;

    /**
     * Removes a field from this descriptor.
     */
    void removeField(String fieldName);

    /**
     * Sets a field in this descriptor.
     *
     * @throws RuntimeOperationsException if the field cannot be set.
     */
    void setField(String fieldName, Object fieldValue) throws RuntimeOperationsException;

    /**
     * Sets multiple fields of this descriptor.
     */
    void setFields(String[] fieldNames, Object[] fieldValues) throws RuntimeOperationsException;
}
