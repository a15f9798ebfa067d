// Stand-in for the SDK's ReflectedUSBAccessory.
package com.elrorio.copilot.util;

class ReflectedUSBAccessory {
    interface IUsbAccessory {
    }
}
