/*
 * Empty Serializable base, so every subclass can go through Java serialization.
 */
package com.alberen.app.bean;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
