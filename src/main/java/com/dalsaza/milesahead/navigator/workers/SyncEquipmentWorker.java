/*
 * Background job that fetches the driver's assigned equipment from the server and installs it as a
 * routing profile in the navigation engine. doWork sends the driver-attributes request, then
 * blocks its worker thread on a one-count latch. On a usable reply that contains an equipment id,
 * requestDriverListener configures the fleet portal and chains into the equipment-attributes
 * request. The equipment listener converts that reply and adds the routing profile. Each listener
 * branch shown either counts the latch down or starts the next request. Only a completed profile
 * add sets workSuccessful, which turns the result from failure into success.
 */
package com.dalsaza.milesahead.navigator.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalsaza.milesahead.navigator.constants.HttpResponseCode;
import com.dalsaza.milesahead.navigator.constants.NavCommResponseErrorCode;
import com.dalsaza.milesahead.navigator.facade.CPIKFacade;
import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;
import com.dalsaza.milesahead.navigator.repositories.LoginRepository;
import com.dalsaza.milesahead.navigator.repositories.RoutingRepository;
import com.dalsaza.milesahead.navigator.repositories.models.DriverAttributes;
import com.dalsaza.milesahead.navigator.repositories.models.DriverInfo;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentAttributes;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentInfo;
import com.dalsaza.milesahead.navigator.services.models.RoutingProfile;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.dalsaza.milesahead.navigator.utils.RoutingProfileConverter;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.util.concurrent.CountDownLatch;

public class SyncEquipmentWorker extends Worker {

    private static final String TAG = "Navigator::SyncEquipmentWorker";

    private final CopilotLicenseRepository licenseRepository;
    private final LoginRepository loginRepository;
    private final RoutingRepository routingRepository;
    private final CPIKFacade cpikFacade;
    /**
     * Recreated on each doWork run. The listeners read this field, so they must fire only after
     * doWork has set it.
     */
    private CountDownLatch countDownLatch;
    /**
     * Written by the equipment listener, possibly on another thread, and read by doWork after
     * await returns. The latch's countDown/await pair makes that write visible to doWork.
     */
    private boolean workSuccessful;

    @AssistedInject
    public SyncEquipmentWorker(@Assisted Context context,
                               @Assisted WorkerParameters workerParams,
                               CopilotLicenseRepository licenseRepository,
                               LoginRepository loginRepository,
                               RoutingRepository routingRepository,
                               CPIKFacade cpikFacade) {
        super(context, workerParams);
        this.licenseRepository = licenseRepository;
        this.loginRepository = loginRepository;
        this.routingRepository = routingRepository;
        this.cpikFacade = cpikFacade;
    }

    @Override
    public ListenableWorker.Result doWork() {
        Logger.i(TAG, "Trying to synchronize equipment configurations.");

        // A new latch and a reset flag on every run, so a rerun never starts with a count already
        // at zero or a success left over from before.
        countDownLatch = new CountDownLatch(1);
        workSuccessful = false;

        final String deviceId = licenseRepository.getDeviceId();
        final String driverId = licenseRepository.getDriverId();
        // The ids come from the stored license. The reply goes to requestDriverListener, which may
        // start a second request before the latch is released.
        loginRepository.getDriverAttributes(new DriverInfo(driverId, deviceId), requestDriverListener);

        // Blocks until one of the listeners releases the latch
        waitUntilProcessFinish();

        Logger.i(TAG, "Equipment synchronization finished with result: " + workSuccessful);

        return workSuccessful ? ListenableWorker.Result.success() : ListenableWorker.Result.failure();
    }

    /**
     * Returns once the latch reaches zero. If the thread is interrupted, it logs a warning and
     * returns early, and doWork then reports failure unless the equipment listener has already set
     * workSuccessful.
     */
    private void waitUntilProcessFinish() {
        try {
            countDownLatch.await();
        } catch ( InterruptedException ie ) {
            Logger.w(TAG, "Caught an interrupted exception when waiting for the synchronization response.");
        }
    }

    /**
     * Handles the first reply by checking the error code and equipment id, then starting the
     * equipment request. It counts the latch down only on the branches that do not start that
     * request.
     */
    private final LoginRepository.LoginRepositoryListener requestDriverListener = new LoginRepository.LoginRepositoryListener() {
        @Override
        public void onSuccess(Object object) {
            DriverAttributes driverAttributes = (DriverAttributes) object;
            Logger.d(TAG, "Got a successful response from DriverAttributes: " + driverAttributes);

            int errorCode = driverAttributes.getErrorCode();

            // Error codes 0 and 24 are both treated as usable responses
            if (errorCode != 0 && errorCode != NavCommResponseErrorCode.EQUIPMENT_NOT_ASSIGNED) {
                Logger.e(TAG, "Got a response error code when trying to get equipmentId: " + driverAttributes.getErrorCode());
                countDownLatch.countDown();
                return;
            }

            final String equipmentId = driverAttributes.getEquipmentId();

            // No equipment id means the run ends without success, so doWork returns failure.
            if (equipmentId == null || equipmentId.isEmpty()) {
                Logger.i(TAG, "equipmentId is null/empty from DriverAttributes. Will retry next interval.");
                countDownLatch.countDown();
                return;
            }

            // A fleet portal setup failure is logged and caught here, so the equipment request
            // still goes out.
            try {
                cpikFacade.configureFleetPortal(equipmentId, licenseRepository.getDriverId());
            } catch (Exception ex) {
                Logger.e(TAG, "Caught an exception when trying to configure fleet portal: " + ex.getMessage());
            }

            Logger.i(TAG, "Retrieving equipment information with id: " + equipmentId);

            // The tenant and region key come from the license store and are sent with the
            // equipment id in the second request.
            String tenantId = licenseRepository.getTenantId();
            long regionEntityKey = licenseRepository.getRegionEntityKey();

            // The latch stays raised here; requestEquipmentListener is the one that counts it
            // down.
            loginRepository.getEquipmentAttributes(
                    new EquipmentInfo(tenantId, equipmentId, regionEntityKey),
                    requestEquipmentListener);
        }

        @Override
        public void onFail(HttpResponseCode httpResponseCode) {
            Logger.e(TAG, "Got an content type error when trying to get equipmentId: " + httpResponseCode.name());
            countDownLatch.countDown();
        }

        @Override
        public void onInvalidHttpStatusCode(int statusCode) {
            Logger.e(TAG, "Got a server status error code when trying to get EquipmentId: " + statusCode);
            countDownLatch.countDown();
        }
    };

    /**
     * Handles the second reply. This is the only place where workSuccessful can become true.
     */
    private final LoginRepository.LoginRepositoryListener requestEquipmentListener = new LoginRepository.LoginRepositoryListener() {
        @Override
        public void onSuccess(Object object) {
            EquipmentAttributes equipmentAttributes = (EquipmentAttributes) object;
            Logger.i(TAG, "Got a successful response from Equipment attributes: " + equipmentAttributes);

            // Unlike the driver step, this step accepts only error code 0.
            if (equipmentAttributes.getErrorCode() != 0) {
                Logger.e(TAG, "Got a response error code when trying to get equipment configurations: " + equipmentAttributes.getErrorCode());
                countDownLatch.countDown();
                return;
            }

            try {
                Logger.d(TAG, "Converting equipment attributes to Routing Profile.");
                // If the conversion or the profile add throws, the catch below counts the latch
                // down and leaves workSuccessful false.
                RoutingProfile routingProfile = RoutingProfileConverter.convertFromEquipmentAttributes(equipmentAttributes);
                cpikFacade.addRoutingProfile(routingProfile, routingRepository.getUseOT1RoutingProfile());

                // The flag is set before countDown, so doWork sees true as soon as await returns.
                workSuccessful = true;
                countDownLatch.countDown();
            } catch (Exception ex) {
                Logger.e(TAG, "Caught an exception when trying add routing profile: " + ex, ex);
                countDownLatch.countDown();
            }
        }

        @Override
        public void onFail(HttpResponseCode httpResponseCode) {
            Logger.e(TAG, "Got an content type error when trying to get equipment configurations: " + httpResponseCode.name());
            countDownLatch.countDown();
        }

        @Override
        public void onInvalidHttpStatusCode(int statusCode) {
            Logger.e(TAG, "Got a server status error code when trying to get equipment configurations: " + statusCode);
            countDownLatch.countDown();
        }
    };
}
