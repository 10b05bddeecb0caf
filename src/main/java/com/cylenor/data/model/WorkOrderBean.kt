package com.cylenor.data.model

/** 工单: a feedback entry; the app reads none of its fields. */
class WorkOrderBean
