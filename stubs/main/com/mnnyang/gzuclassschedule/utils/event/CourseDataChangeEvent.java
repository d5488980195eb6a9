// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.utils.event;

/** EventBus event: the stored courses changed. */
public class CourseDataChangeEvent {
}
