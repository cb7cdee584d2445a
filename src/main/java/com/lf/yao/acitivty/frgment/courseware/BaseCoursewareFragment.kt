package com.lf.yao.acitivty.frgment.courseware

/** The stick-figure templates tab under the name HomeActivity adds. */
typealias BaseCoursewareFragment = com.lf.yao.acitivty.frgment.JbhFrgment
