package com.dradenor.android.api;

import java.io.Serializable;

/**
 * Represents a base class for all api results that are delivered from services
 */
public class BaseResult implements Serializable {
}
