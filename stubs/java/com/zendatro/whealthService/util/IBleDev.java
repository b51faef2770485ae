// Stand-in for the "Health Monitor" vendor device handle (com.zendatro.whealthService.util.IBleDev): the measurement tasks of one connected monitor.
package com.zendatro.whealthService.util;

import com.zendatro.whealthService.task.DeviceTask;

public interface IBleDev {

    DeviceTask getBpTask();

    DeviceTask getBtTask();

    DeviceTask getOxTask();

    DeviceTask getEcgTask();

    DeviceTask getTestPaperTask();

    DeviceTask getBatteryTask();
}
