/*
 * Declares the Dagger component tree for the application. SingletonC is the root. Each builder
 * module names one subcomponent and binds its Builder to the matching Hilt builder interface,
 * which makes that subcomponent a child of whichever component installs the module. The chain runs
 * from SingletonC to ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and
 * ViewModelC, from ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC.
 * Hilt's component managers reach each child's builder through entry-point interfaces that the
 * parent implements, and the injector interfaces a component implements decide which classes it
 * can inject.
 */
package com.dalsaza.milesahead.navigator;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.dalsaza.milesahead.navigator.activities.CopilotActivity_GeneratedInjector;
import com.dalsaza.milesahead.navigator.activities.InitializeActivity_GeneratedInjector;
import com.dalsaza.milesahead.navigator.activities.ManageStorageActivity_GeneratedInjector;
import com.dalsaza.milesahead.navigator.data.IniFileModule;
import com.dalsaza.milesahead.navigator.facade.CPIKFacade;
import com.dalsaza.milesahead.navigator.facade.FacadeModule;
import com.dalsaza.milesahead.navigator.facade.XRSFacade;
import com.dalsaza.milesahead.navigator.fragments.BaseFragment_GeneratedInjector;
import com.dalsaza.milesahead.navigator.fragments.CopilotFragment_GeneratedInjector;
import com.dalsaza.milesahead.navigator.fragments.GetStartedFragment_GeneratedInjector;
import com.dalsaza.milesahead.navigator.fragments.InitializeFragment_GeneratedInjector;
import com.dalsaza.milesahead.navigator.fragments.LoginFragment_GeneratedInjector;
import com.dalsaza.milesahead.navigator.managers.HttpRequestManager;
import com.dalsaza.milesahead.navigator.managers.ManagerModule;
import com.dalsaza.milesahead.navigator.managers.MobileIntegrationAppManager;
import com.dalsaza.milesahead.navigator.managers.NetworkManager;
import com.dalsaza.milesahead.navigator.managers.PermissionManager;
import com.dalsaza.milesahead.navigator.repositories.CopilotLicenseRepository;
import com.dalsaza.milesahead.navigator.repositories.LoggerRepository;
import com.dalsaza.milesahead.navigator.repositories.MapDownloadRepository;
import com.dalsaza.milesahead.navigator.repositories.NetworkRepository;
import com.dalsaza.milesahead.navigator.repositories.PermissionRepository;
import com.dalsaza.milesahead.navigator.repositories.RepositoryModule;
import com.dalsaza.milesahead.navigator.services.ApiService_GeneratedInjector;
import com.dalsaza.milesahead.navigator.services.MapsDownloadService_GeneratedInjector;
import com.dalsaza.milesahead.navigator.viewmodels.CopilotViewModel_HiltModules;
import com.dalsaza.milesahead.navigator.viewmodels.InitializeViewModel_HiltModules;
import com.dalsaza.milesahead.navigator.viewmodels.LoginViewModel_HiltModules;
import com.dalsaza.milesahead.navigator.viewmodels.ManageStorageViewModel_HiltModules;
import com.dalsaza.milesahead.navigator.viewmodels.MapsDownloadViewModel_HiltModules;
import com.dalsaza.milesahead.navigator.workers.SyncEquipmentWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.scopes.ActivityRetainedScoped;
import javax.inject.Singleton;

public final class NavigatorApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; only its nested types are used.
   */
  private NavigatorApplication_HiltComponents() {
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC its child; requests for
   * ActivityComponentBuilder receive ActivityC.Builder.
   */
  @Module(subcomponents = NavigatorApplication_HiltComponents.ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(NavigatorApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so each ActivityRetainedC is built from the singleton graph and can
   * use all of its bindings.
   */
  @Module(subcomponents = NavigatorApplication_HiltComponents.ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        NavigatorApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a FragmentC sees activity, retained and singleton bindings as well
   * as its own.
   */
  @Module(subcomponents = NavigatorApplication_HiltComponents.FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(NavigatorApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, giving views hosted directly by an activity a ViewC under that
   * activity's component.
   */
  @Module(subcomponents = NavigatorApplication_HiltComponents.ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(NavigatorApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC rather than ActivityC, so ViewWithFragmentC can only be created under a
   * fragment and inherits that fragment's bindings.
   */
  @Module(subcomponents = NavigatorApplication_HiltComponents.ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        NavigatorApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC sits beside ActivityC rather than under it and
   * cannot see bindings installed in ActivityC, such as those from HiltWrapper_ActivityModule.
   */
  @Module(subcomponents = NavigatorApplication_HiltComponents.ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(NavigatorApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in SingletonC, so each service gets a component directly under the application
   * graph, independent of any activity.
   */
  @Module(subcomponents = NavigatorApplication_HiltComponents.ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(NavigatorApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Only the three activities whose injector interfaces appear here get an inject method; an
   * entry-point activity missing from this list cannot be injected. The DefaultViewModelFactories
   * and HiltViewModelFactory entry points let Hilt replace the activity's default ViewModel
   * factory with one that builds through ViewModelC. The two builder entry points hand out the
   * fragment and view builders.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          NavigatorApplication_HiltComponents.FragmentCBuilderModule.class,
          NavigatorApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public static abstract class ActivityC implements CopilotActivity_GeneratedInjector,
      InitializeActivity_GeneratedInjector,
      ManageStorageActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager obtains this builder through the entry point on ActivityRetainedC,
    // sets the activity on it and builds one ActivityC for that activity instance.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          CopilotViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          InitializeViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ManageStorageViewModel_HiltModules.KeyModule.class,
          MapsDownloadViewModel_HiltModules.KeyModule.class,
          NavigatorApplication_HiltComponents.ActivityCBuilderModule.class,
          NavigatorApplication_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Hilt obtains this builder through the ActivityRetainedComponentBuilderEntryPoint that
    // SingletonC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Each BindsModule adds one ViewModel to the map that HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. A ViewModel bound here without its KeyModule in
   * ActivityRetainedC is not routed to this component.
   */
  @Subcomponent(
      modules = {
          CopilotViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InitializeViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          ManageStorageViewModel_HiltModules.BindsModule.class,
          MapsDownloadViewModel_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory builds a ViewModelC for each ViewModel it creates, passing the
    // SavedStateHandle and ViewModel lifecycle through this builder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Injects the five fragments whose injector interfaces it implements, BaseFragment among them.
   * Its only module attaches ViewWithFragmentC, and the ViewWithFragmentComponentBuilderEntryPoint
   * is how Hilt reaches that builder for views inside a fragment.
   */
  @Subcomponent(modules = NavigatorApplication_HiltComponents.ViewWithFragmentCBuilderModule.class)
  public static abstract class FragmentC implements BaseFragment_GeneratedInjector,
      CopilotFragment_GeneratedInjector,
      GetStartedFragment_GeneratedInjector,
      InitializeFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentComponentManager obtains this builder from ActivityC and sets the fragment on it
     * before building.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Declares no modules and no view injector interfaces, so it only exposes bindings inherited
   * from ActivityC and its ancestors.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Like ViewC, but its parent is FragmentC, so it also inherits fragment bindings; it has no
   * modules or injector interfaces of its own.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          CPIKFacade.class,
          CopilotLicenseRepository.class,
          FacadeModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          HttpRequestManager.class,
          IniFileModule.class,
          LoggerRepository.class,
          ManagerModule.class,
          MapDownloadRepository.class,
          MobileIntegrationAppManager.class,
          NavigatorApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          NavigatorApplication_HiltComponents.ServiceCBuilderModule.class,
          NavigatorModule.class,
          NetworkManager.class,
          NetworkRepository.class,
          PermissionManager.class,
          PermissionRepository.class,
          RepositoryModule.class,
          SyncEquipmentWorker_HiltModule.class,
          XRSFacade.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements NavigatorApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Injects ApiService and MapsDownloadService. It installs no modules, so those services see
   * singleton bindings plus the service instance set on the builder.
   */
  @Subcomponent
  public static abstract class ServiceC implements ApiService_GeneratedInjector,
      MapsDownloadService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceComponentManager obtains this builder through SingletonC's
     * ServiceComponentBuilderEntryPoint and sets the service on it before building.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
