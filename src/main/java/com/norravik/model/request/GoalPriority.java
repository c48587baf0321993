/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.norravik.model.request;

public class GoalPriority {
}
