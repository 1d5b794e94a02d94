package com.prilaren.kolorofilter.entity;

/**
 * Base of the resource config entries read from the filter configs (Filter and the composite
 * filters built on it). The entries carry their own fields; nothing is read through this type.
 */
public abstract class ResConfigModel {
}
