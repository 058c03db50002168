package com.dranemex.module.picrepair.bean

/** The job state part of the upscaler's progress answer; nothing reads its fields. */
class State
