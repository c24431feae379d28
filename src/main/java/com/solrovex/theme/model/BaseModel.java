/*
 * Marker base making every theme model and section Serializable and Cloneable.
 */
package com.solrovex.theme.model;

import java.io.Serializable;

public class BaseModel implements Serializable, Cloneable {
}
