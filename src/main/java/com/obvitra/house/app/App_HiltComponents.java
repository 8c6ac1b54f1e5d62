/*
 * Declares the Dagger component tree Hilt uses to inject this app. A singleton root holds the
 * app-wide modules, with child components for services, activity-retained state, activities,
 * ViewModels, fragments, plain views and views inside fragments. Each parent reaches a child
 * through a small builder module. That module registers the child as a subcomponent and binds its
 * Builder to Hilt's matching generic builder type, which Hilt's component managers fetch through
 * the entry-point interfaces each parent implements. Bindings flow only downward, so a child can
 * use anything its ancestors provide but never the reverse. The injector interfaces a component
 * implements supply the inject methods Hilt's base classes call on the listed activities,
 * fragments and dialogs.
 */
package com.obvitra.house.app;

import com.obvitra.house.di.ContractModule;
import com.obvitra.house.di.CoroutinesModule;
import com.obvitra.house.di.RepositoryModule;
import com.obvitra.house.di.RetrofitModule;
import com.obvitra.house.di.UserModule;
import com.obvitra.house.di.XinFangModule;
import com.obvitra.house.esign.DownloadContractDialog_GeneratedInjector;
import com.obvitra.house.esign.ESignDialog_GeneratedInjector;
import com.obvitra.house.esign.H5Activity_GeneratedInjector;
import com.obvitra.house.esign.SendContractToEmailDialog_GeneratedInjector;
import com.obvitra.house.old.GalleryFragment_GeneratedInjector;
import com.obvitra.house.ui.app.ad.AdDialog_GeneratedInjector;
import com.obvitra.house.ui.app.intention.Intention1Fragment_GeneratedInjector;
import com.obvitra.house.ui.app.intention.Intention2Fragment_GeneratedInjector;
import com.obvitra.house.ui.app.intention.Intention3Fragment_GeneratedInjector;
import com.obvitra.house.ui.app.launching.LaunchingFragment_GeneratedInjector;
import com.obvitra.house.ui.app.update.UpdateCheckDialog_GeneratedInjector;
import com.obvitra.house.ui.center.CenterBottomSheetDialog_GeneratedInjector;
import com.obvitra.house.ui.community.CommunityListFragment_GeneratedInjector;
import com.obvitra.house.ui.community.detail.CommunityDetailFragment_GeneratedInjector;
import com.obvitra.house.ui.community.popularity.PopularityListFragment_GeneratedInjector;
import com.obvitra.house.ui.community.sale.CommunityOnSaleHouseFragment_GeneratedInjector;
import com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel_HiltModules;
import com.obvitra.house.ui.community.viewmodel.CommunityOnSaleHouseViewModel_HiltModules;
import com.obvitra.house.ui.community.viewmodel.CommunityViewModel_HiltModules;
import com.obvitra.house.ui.community.viewmodel.HotCommunityListViewModel_HiltModules;
import com.obvitra.house.ui.community.viewmodel.MoreViewModel_HiltModules;
import com.obvitra.house.ui.community.viewmodel.PriceViewModel_HiltModules;
import com.obvitra.house.ui.community.viewmodel.SortViewModel_HiltModules;
import com.obvitra.house.ui.contract.ContractFragment_GeneratedInjector;
import com.obvitra.house.ui.contract.ContractViewModel_HiltModules;
import com.obvitra.house.ui.contract.PdfFragment_GeneratedInjector;
import com.obvitra.house.ui.file.MyFilesFragment_GeneratedInjector;
import com.obvitra.house.ui.file.MyFilesViewModel_HiltModules;
import com.obvitra.house.ui.home.CenterDialog_GeneratedInjector;
import com.obvitra.house.ui.home.HomeFragmentNew_GeneratedInjector;
import com.obvitra.house.ui.home.HomeFragment_GeneratedInjector;
import com.obvitra.house.ui.home.HomeViewModel_HiltModules;
import com.obvitra.house.ui.home.StreetViewModel_HiltModules;
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouFragment_GeneratedInjector;
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouViewModel_HiltModules;
import com.obvitra.house.ui.home.notification.NotificationFragment_GeneratedInjector;
import com.obvitra.house.ui.home.notification.official.OfficialFragment_GeneratedInjector;
import com.obvitra.house.ui.home.notification.system.HDFragment_GeneratedInjector;
import com.obvitra.house.ui.home.notification.system.SystemFragment_GeneratedInjector;
import com.obvitra.house.ui.home.notification.system.TZFragment_GeneratedInjector;
import com.obvitra.house.ui.home.qualification.FamilyAddFragment_GeneratedInjector;
import com.obvitra.house.ui.home.qualification.Qualification1Fragment_GeneratedInjector;
import com.obvitra.house.ui.home.qualification.Qualification2Fragment_GeneratedInjector;
import com.obvitra.house.ui.home.qualification.Qualification3Fragment_GeneratedInjector;
import com.obvitra.house.ui.home.qualification.QualificationFragment_GeneratedInjector;
import com.obvitra.house.ui.home.qualification.QualificationStateFragment_GeneratedInjector;
import com.obvitra.house.ui.home.qualification.SendToEmailDialog_GeneratedInjector;
import com.obvitra.house.ui.home.recommend.SubwayViewModel_HiltModules;
import com.obvitra.house.ui.home.recommend.TuiFangFormFragment_GeneratedInjector;
import com.obvitra.house.ui.home.recommend.TuiFangFormViewModel_HiltModules;
import com.obvitra.house.ui.home.recommend.TuiFangListFragment_GeneratedInjector;
import com.obvitra.house.ui.home.recommend.TuiFangListViewModel_HiltModules;
import com.obvitra.house.ui.home.recommend.TuiFangSearchFragment_GeneratedInjector;
import com.obvitra.house.ui.home.recommend.TuiFangSearchViewModel_HiltModules;
import com.obvitra.house.ui.home.soul.SoulFragment_GeneratedInjector;
import com.obvitra.house.ui.home.soul.SoulViewModel_HiltModules;
import com.obvitra.house.ui.home.subcribe.SubscribeFragment_GeneratedInjector;
import com.obvitra.house.ui.home.subcribe.SubscribeViewModel_HiltModules;
import com.obvitra.house.ui.home.subcribe.form.SubscribeFormFragment_GeneratedInjector;
import com.obvitra.house.ui.home.subcribe.form.SubscribeFormViewModel_HiltModules;
import com.obvitra.house.ui.house.ErShouFangViewModel_HiltModules;
import com.obvitra.house.ui.house.HouseListFragment_GeneratedInjector;
import com.obvitra.house.ui.house.card.HouseCard1Fragment_GeneratedInjector;
import com.obvitra.house.ui.house.card.HouseCard2Fragment_GeneratedInjector;
import com.obvitra.house.ui.house.card.HouseCard3Fragment_GeneratedInjector;
import com.obvitra.house.ui.house.center.SecondHandHouseViewModel_HiltModules;
import com.obvitra.house.ui.house.detail.ApplyDialog_GeneratedInjector;
import com.obvitra.house.ui.house.detail.HDGalleryDialog_GeneratedInjector;
import com.obvitra.house.ui.house.detail.HDGalleryFragment_GeneratedInjector;
import com.obvitra.house.ui.house.detail.HDPhoneDialog_GeneratedInjector;
import com.obvitra.house.ui.house.detail.HDThirdPlatformDialog_GeneratedInjector;
import com.obvitra.house.ui.house.detail.HouseDetailFragment_GeneratedInjector;
import com.obvitra.house.ui.house.firsthand.XinFangFragment_GeneratedInjector;
import com.obvitra.house.ui.house.firsthand.XinFangViewModel_HiltModules;
import com.obvitra.house.ui.house.firsthand.detail.DongTaiFragment_GeneratedInjector;
import com.obvitra.house.ui.house.firsthand.detail.DongTaiViewModel_HiltModules;
import com.obvitra.house.ui.house.firsthand.detail.HuXingDetailFragment_GeneratedInjector;
import com.obvitra.house.ui.house.firsthand.detail.HuXingDetailViewModel_HiltModules;
import com.obvitra.house.ui.house.firsthand.detail.HuXingListFragment_GeneratedInjector;
import com.obvitra.house.ui.house.firsthand.detail.HuXingListViewModel_HiltModules;
import com.obvitra.house.ui.house.firsthand.detail.LouDongDetailFragment_GeneratedInjector;
import com.obvitra.house.ui.house.firsthand.detail.LouDongDetailViewModel_HiltModules;
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumFragment_GeneratedInjector;
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel_HiltModules;
import com.obvitra.house.ui.house.firsthand.detail.XiangMuXinXiFragment_GeneratedInjector;
import com.obvitra.house.ui.house.firsthand.detail.XiangMuXinXiViewModel_HiltModules;
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailFragment_GeneratedInjector;
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel_HiltModules;
import com.obvitra.house.ui.house.firsthand.detail.XinFangH5Dialog_GeneratedInjector;
import com.obvitra.house.ui.house.firsthand.detail.XinFangH5ViewModel_HiltModules;
import com.obvitra.house.ui.house.firsthand.detail.XinFangYiXiangFragment_GeneratedInjector;
import com.obvitra.house.ui.house.firsthand.detail.XinFangYiXiangViewModel_HiltModules;
import com.obvitra.house.ui.house.map.PoiDetailInfoFragment_GeneratedInjector;
import com.obvitra.house.ui.house.map.QueryFragment_GeneratedInjector;
import com.obvitra.house.ui.house.search.SearchListFragment_GeneratedInjector;
import com.obvitra.house.ui.house.search.SearchViewModel_HiltModules;
import com.obvitra.house.ui.house.state.StateHouseFragment_GeneratedInjector;
import com.obvitra.house.ui.house.viewmodel.DistrictViewModel_HiltModules;
import com.obvitra.house.ui.house.viewmodel.HouseCenterViewModel_HiltModules;
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel_HiltModules;
import com.obvitra.house.ui.house.viewmodel.HouseViewModel_HiltModules;
import com.obvitra.house.ui.house.viewmodel.LatLngDistrictViewModel_HiltModules;
import com.obvitra.house.ui.house.viewmodel.StateHouseViewModel_HiltModules;
import com.obvitra.house.ui.house.viewmodel.TypeViewModel_HiltModules;
import com.obvitra.house.ui.login.LoginActivity_GeneratedInjector;
import com.obvitra.house.ui.login.VerifyCodeLoginFragment_GeneratedInjector;
import com.obvitra.house.ui.main.BottomNavigationViewModel_HiltModules;
import com.obvitra.house.ui.mall.MallFragmentNew_GeneratedInjector;
import com.obvitra.house.ui.mall.MallFragment_GeneratedInjector;
import com.obvitra.house.ui.mall.MallViewModel_HiltModules;
import com.obvitra.house.ui.map.BaiDuMapViewModel_HiltModules;
import com.obvitra.house.ui.map.CommunityHouseListFragment_GeneratedInjector;
import com.obvitra.house.ui.map.MapFragment_GeneratedInjector;
import com.obvitra.house.ui.map.viewmodel.CommunityHouseListViewModel_HiltModules;
import com.obvitra.house.ui.map.viewmodel.MapViewModel_HiltModules;
import com.obvitra.house.ui.market.district.DistrictDetailFragment_GeneratedInjector;
import com.obvitra.house.ui.market.street.StreetDetailFragment_GeneratedInjector;
import com.obvitra.house.ui.market.street.StreetSearchFragment_GeneratedInjector;
import com.obvitra.house.ui.market.street.StreetSearchViewModel_HiltModules;
import com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel_HiltModules;
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel_HiltModules;
import com.obvitra.house.ui.my.MyFragment_GeneratedInjector;
import com.obvitra.house.ui.my.MyViewModel_HiltModules;
import com.obvitra.house.ui.my.booking.BookingFragment_GeneratedInjector;
import com.obvitra.house.ui.my.booking.remark.BookingRemarkFragment_GeneratedInjector;
import com.obvitra.house.ui.my.contact.ContactMeDialog_GeneratedInjector;
import com.obvitra.house.ui.my.contract.ContractDownloadDialog_GeneratedInjector;
import com.obvitra.house.ui.my.contract.ContractEmailDialog_GeneratedInjector;
import com.obvitra.house.ui.my.contract.ContractsFragment_GeneratedInjector;
import com.obvitra.house.ui.my.coupon.CouponFragment_GeneratedInjector;
import com.obvitra.house.ui.my.coupon.CouponViewModel_HiltModules;
import com.obvitra.house.ui.my.enterprise.EnterpriseBindingDialog_GeneratedInjector;
import com.obvitra.house.ui.my.enterprise.EnterpriseFragment_GeneratedInjector;
import com.obvitra.house.ui.my.fans.FansFragment_GeneratedInjector;
import com.obvitra.house.ui.my.favorite.FavoriteFragment_GeneratedInjector;
import com.obvitra.house.ui.my.follows.FollowsFragment_GeneratedInjector;
import com.obvitra.house.ui.my.history.BrowsedHistoryFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.MyHouseFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.HouseEditBillFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.HouseEditExtraInfoFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.HouseEditImageCategoryFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.HouseEditListFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.images.BalconyFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.images.BedroomFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.images.KitchenFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.images.LivingRoomFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.images.NoShowFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.images.OtherFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.images.ToiletFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.edit.images.VideoFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.publish.HousePublishDetail2Fragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.publish.HousePublishDetail3Fragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.publish.Step1Fragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.publish.Step2Fragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.publish.Step3Fragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.publish.category.HousePublishCategoryFragment_GeneratedInjector;
import com.obvitra.house.ui.my.house.publish.search.HouseSearchFragment_GeneratedInjector;
import com.obvitra.house.ui.my.order.BookTimeHintDialog_GeneratedInjector;
import com.obvitra.house.ui.my.order.CancelRefundDialog_GeneratedInjector;
import com.obvitra.house.ui.my.order.HelpMeContactOwnerDialog_GeneratedInjector;
import com.obvitra.house.ui.my.order.Order1228Fragment_GeneratedInjector;
import com.obvitra.house.ui.my.order.pay.PaymentFragment_GeneratedInjector;
import com.obvitra.house.ui.my.partner.AddFragment_GeneratedInjector;
import com.obvitra.house.ui.my.partner.PartnerFragmentCopy_GeneratedInjector;
import com.obvitra.house.ui.my.partner.PartnerFragment_GeneratedInjector;
import com.obvitra.house.ui.my.partner.ReferralListFragment_GeneratedInjector;
import com.obvitra.house.ui.my.partner.TaskListFragment_GeneratedInjector;
import com.obvitra.house.ui.my.qrcode.QrCodeFragment_GeneratedInjector;
import com.obvitra.house.ui.my.settings.LogOffDialog_GeneratedInjector;
import com.obvitra.house.ui.my.settings.LogoutDialog_GeneratedInjector;
import com.obvitra.house.ui.my.settings.SettingsFragment_GeneratedInjector;
import com.obvitra.house.ui.my.settings.account.AccountFragment_GeneratedInjector;
import com.obvitra.house.ui.my.settings.blacklist.BlacklistFragment_GeneratedInjector;
import com.obvitra.house.ui.my.settings.feedback.FeedbackFragment_GeneratedInjector;
import com.obvitra.house.ui.my.settings.nodisturb.NoDisturbFragment_GeneratedInjector;
import com.obvitra.house.ui.my.user.PersonalDataFragment_GeneratedInjector;
import com.obvitra.house.ui.my.user.nickname.NicknameFragment_GeneratedInjector;
import com.obvitra.house.ui.my.user.profile.ProfileFragment_GeneratedInjector;
import com.obvitra.house.ui.news.NewsFragment_GeneratedInjector;
import com.obvitra.house.ui.news.ZiXunViewModel_HiltModules;
import com.obvitra.house.ui.pan.DingPanHouseListFragment_GeneratedInjector;
import com.obvitra.house.ui.pan.DingPanHouseViewModel_HiltModules;
import com.obvitra.house.ui.publish.HFormManagerFragment_GeneratedInjector;
import com.obvitra.house.ui.publish.HFormRentFragment_GeneratedInjector;
import com.obvitra.house.ui.publish.HFormRentViewModel_HiltModules;
import com.obvitra.house.ui.publish.HFormSaleFragment_GeneratedInjector;
import com.obvitra.house.ui.publish.HHomeFragment_GeneratedInjector;
import com.obvitra.house.ui.publish.HPropertyListFragment_GeneratedInjector;
import com.obvitra.house.ui.publish.HSaleHomeFragment_GeneratedInjector;
import com.obvitra.house.ui.qa.QAListFragment_GeneratedInjector;
import com.obvitra.house.ui.qa.publish.QAPublishFragment_GeneratedInjector;
import com.obvitra.house.ui.qa.publish.QATopicFragment_GeneratedInjector;
import com.obvitra.house.ui.search.SearchFragment_GeneratedInjector;
import com.obvitra.house.ui.service.MyServicesFragment_GeneratedInjector;
import com.obvitra.house.ui.service.Progress328Fragment_GeneratedInjector;
import com.obvitra.house.ui.service.Progress328ViewModel_HiltModules;
import com.obvitra.house.ui.square.SquareFragment_GeneratedInjector;
import com.obvitra.house.ui.square.detail.SquareDetailFragment_GeneratedInjector;
import com.obvitra.house.ui.square.detail2.ReplyDetailFragment_GeneratedInjector;
import com.obvitra.house.ui.square.homepage.HomepageFragment_GeneratedInjector;
import com.obvitra.house.ui.square.publish.SquarePublishFragment_GeneratedInjector;
import com.obvitra.house.ui.square.report.ReportFragment_GeneratedInjector;
import com.obvitra.house.ui.square.report.TipOffsUploadFragment_GeneratedInjector;
import com.obvitra.house.ui.viewmodel.BookingViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.CenterViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.ContractsViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.EnterpriseViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.FavoriteViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.H1228ViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.HistoryViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.HomepageViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.HouseResViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.LoginViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.MainViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.NewsViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.NotifyViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.OrderViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.PartnerViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.QAListViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.QAPublishViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.QualificationViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.ServiceViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.SettingsViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.SquareDetail2ViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.SquareDetailViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.SquareViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.UserViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.WebViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.old.CircleViewModel_HiltModules;
import com.obvitra.house.ui.viewmodel.old.IntentionViewModel_HiltModules;
import com.obvitra.house.ui.web.WebActivity_GeneratedInjector;
import com.obvitra.house.ui.web.WebFragmentCopy_GeneratedInjector;
import com.obvitra.house.ui.web.WebFragment_GeneratedInjector;
import com.obvitra.house.wxapi.share.ShareDialog_GeneratedInjector;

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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds nothing but nested declarations: every component, builder and module is a static member so
 * all of them share one qualified prefix. Dagger reads the annotations on the nested types to
 * assemble the graph; this outer class contributes no bindings of its own.
 */
public final class App_HiltComponents {
  /**
   * The private constructor stops anyone from creating an instance, since the outer class only
   * groups types and has no state or behaviour.
   */
  private App_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ContractModule.class,
          CoroutinesModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RepositoryModule.class,
          RetrofitModule.class,
          UserModule.class,
          XinFangModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installed only in SingletonC's module list, this makes ServiceC a direct child of the root.
   * Services therefore see the application-wide bindings, but nothing scoped to an activity,
   * fragment or ViewModel.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Makes ActivityRetainedC a child of SingletonC, the only component that installs this module.
   * Hilt keeps one retained component per activity across configuration changes, so anything
   * scoped to it outlives a rotated activity instance but not the activity's final destruction.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Lets the activity-retained manager ask for the generic ActivityRetainedComponentBuilder and
     * receive ActivityRetainedC's builder. SingletonC exposes it through
     * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.
     * Dropping this alias would leave that entry point's builder unresolved.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC is created as a child of an
   * activity-retained component rather than of the root. Activity injections can therefore reach
   * retained-scope bindings as well as singletons, and a new ActivityC on each recreation shares
   * the same retained parent.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Aliases the generic ActivityComponentBuilder to ActivityC.Builder. ActivityComponentManager
     * obtains that builder through ActivityComponentBuilderEntryPoint, which ActivityRetainedC
     * implements, then hands in the activity and builds. Because of that order, the retained
     * component must exist before an activity component can be created.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC and not its
   * child. ViewModel dependencies can come from retained and singleton bindings, but never from
   * activity or fragment bindings. That keeps a ViewModel from holding objects tied to one
   * activity instance.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Exposes ViewModelC's builder under the generic ViewModelComponentBuilder type. Hilt's
     * ViewModel factory requests it through
     * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint on ActivityC, which inherits the
     * binding from its retained parent, and builds a fresh ViewModelC for each ViewModel it
     * creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a ViewC hangs under a specific activity component. A view injected
   * through it can use activity, retained and singleton bindings, but not fragment ones.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Binds the generic ViewComponentBuilder to ViewC.Builder. ViewComponentManager reaches it
     * through ViewComponentBuilderEntryPoint, which ActivityC implements, so the hosting activity
     * must already be injected before such a view can be.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, making each FragmentC a child of the component of the activity hosting
   * the fragment. Fragments thereby share that activity's scoped instances instead of getting
   * their own copies.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Aliases the generic FragmentComponentBuilder to FragmentC.Builder. FragmentComponentManager
     * fetches it via FragmentComponentBuilderEntryPoint on ActivityC. For that reason a fragment
     * can be injected only after its activity's component has been built.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so ViewWithFragmentC sits below a fragment component. It adds
   * fragment bindings to everything ViewC could see.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Binds the generic ViewWithFragmentComponentBuilder to ViewWithFragmentC.Builder.
     * ViewComponentManager reaches it through ViewWithFragmentComponentBuilderEntryPoint, which
     * FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Lists no modules and no injector interfaces of its own. Whatever a service receives comes from
   * SingletonC's modules plus what its builder binds.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Dagger implements this builder. Its methods come from ServiceComponentBuilder, which takes
     * the service instance and then builds the component.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The lifecycle module supplies the retained lifecycle object that
   * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint exposes. Each
   * KeyModule adds one ViewModel's key to the set Hilt consults to decide whether a ViewModel is
   * built through Hilt. The KeyModule list mirrors ViewModelC's BindsModule list in the same
   * order, and the two must be kept in step. Where two ViewModels share a simple name, the
   * unqualified entry resolves through the imports. For example, MallViewModel_HiltModules is the
   * com.obvitra.house.ui.mall one, while the fully qualified line after it names the
   * com.obvitra.house.ui.viewmodel class; each yields a separate key.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          AnXinPeiGouViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BaiDuMapViewModel_HiltModules.KeyModule.class,
          BookingViewModel_HiltModules.KeyModule.class,
          BottomNavigationViewModel_HiltModules.KeyModule.class,
          CenterViewModel_HiltModules.KeyModule.class,
          CircleViewModel_HiltModules.KeyModule.class,
          CommunityDetailViewModel_HiltModules.KeyModule.class,
          CommunityHouseListViewModel_HiltModules.KeyModule.class,
          CommunityOnSaleHouseViewModel_HiltModules.KeyModule.class,
          CommunityViewModel_HiltModules.KeyModule.class,
          ContractViewModel_HiltModules.KeyModule.class,
          ContractsViewModel_HiltModules.KeyModule.class,
          CouponViewModel_HiltModules.KeyModule.class,
          DingPanHouseViewModel_HiltModules.KeyModule.class,
          DistrictDetailViewModel_HiltModules.KeyModule.class,
          DistrictViewModel_HiltModules.KeyModule.class,
          DongTaiViewModel_HiltModules.KeyModule.class,
          EnterpriseViewModel_HiltModules.KeyModule.class,
          ErShouFangViewModel_HiltModules.KeyModule.class,
          FavoriteViewModel_HiltModules.KeyModule.class,
          H1228ViewModel_HiltModules.KeyModule.class,
          HFormRentViewModel_HiltModules.KeyModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          HomepageViewModel_HiltModules.KeyModule.class,
          HotCommunityListViewModel_HiltModules.KeyModule.class,
          HouseCenterViewModel_HiltModules.KeyModule.class,
          HouseDetailViewModel_HiltModules.KeyModule.class,
          HouseResViewModel_HiltModules.KeyModule.class,
          HouseViewModel_HiltModules.KeyModule.class,
          HuXingDetailViewModel_HiltModules.KeyModule.class,
          HuXingListViewModel_HiltModules.KeyModule.class,
          IntentionViewModel_HiltModules.KeyModule.class,
          LatLngDistrictViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          LouDongDetailViewModel_HiltModules.KeyModule.class,
          LouPanAlbumViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MallViewModel_HiltModules.KeyModule.class,
          com.obvitra.house.ui.viewmodel.MallViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          MoreViewModel_HiltModules.KeyModule.class,
          com.obvitra.house.ui.house.viewmodel.MoreViewModel_HiltModules.KeyModule.class,
          MyFilesViewModel_HiltModules.KeyModule.class,
          MyViewModel_HiltModules.KeyModule.class,
          NewsViewModel_HiltModules.KeyModule.class,
          NotifyViewModel_HiltModules.KeyModule.class,
          OrderViewModel_HiltModules.KeyModule.class,
          PartnerViewModel_HiltModules.KeyModule.class,
          PriceViewModel_HiltModules.KeyModule.class,
          com.obvitra.house.ui.house.viewmodel.PriceViewModel_HiltModules.KeyModule.class,
          Progress328ViewModel_HiltModules.KeyModule.class,
          QAListViewModel_HiltModules.KeyModule.class,
          QAPublishViewModel_HiltModules.KeyModule.class,
          QualificationViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          com.obvitra.house.ui.search.SearchViewModel_HiltModules.KeyModule.class,
          com.obvitra.house.ui.viewmodel.SearchViewModel_HiltModules.KeyModule.class,
          SecondHandHouseViewModel_HiltModules.KeyModule.class,
          ServiceViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SortViewModel_HiltModules.KeyModule.class,
          com.obvitra.house.ui.house.viewmodel.SortViewModel_HiltModules.KeyModule.class,
          SoulViewModel_HiltModules.KeyModule.class,
          SquareDetail2ViewModel_HiltModules.KeyModule.class,
          SquareDetailViewModel_HiltModules.KeyModule.class,
          SquareViewModel_HiltModules.KeyModule.class,
          StateHouseViewModel_HiltModules.KeyModule.class,
          StreetDetailViewModel_HiltModules.KeyModule.class,
          com.obvitra.house.ui.street.detail.StreetDetailViewModel_HiltModules.KeyModule.class,
          StreetSearchViewModel_HiltModules.KeyModule.class,
          StreetViewModel_HiltModules.KeyModule.class,
          SubscribeFormViewModel_HiltModules.KeyModule.class,
          SubscribeViewModel_HiltModules.KeyModule.class,
          SubwayViewModel_HiltModules.KeyModule.class,
          TuiFangFormViewModel_HiltModules.KeyModule.class,
          TuiFangListViewModel_HiltModules.KeyModule.class,
          TuiFangSearchViewModel_HiltModules.KeyModule.class,
          TypeViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class,
          WebViewModel_HiltModules.KeyModule.class,
          XiangMuXinXiViewModel_HiltModules.KeyModule.class,
          XinFangDetailViewModel_HiltModules.KeyModule.class,
          XinFangH5ViewModel_HiltModules.KeyModule.class,
          XinFangViewModel_HiltModules.KeyModule.class,
          XinFangYiXiangViewModel_HiltModules.KeyModule.class,
          ZiXunViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder from ActivityRetainedComponentBuilder. The retained manager
    // calls it once per activity, not on each recreation, and that is what lets retained bindings
    // survive configuration changes.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * FragmentCBuilderModule and ViewCBuilderModule make FragmentC and ViewC its children.
   * HiltWrapper_ActivityModule supplies activity-level bindings, and the DefaultViewModelFactories
   * module feeds the default factory lookup exposed through
   * DefaultViewModelFactories.ActivityEntryPoint. MainActivity_GeneratedInjector and
   * UniActivity_GeneratedInjector are not imported, so they resolve from this package. Two
   * injectors share the H5Activity name: the unqualified one is the imported
   * com.obvitra.house.esign type, and the qualified one is com.obvitra.house.ui.web's, so both
   * activities get their own inject method.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      UniActivity_GeneratedInjector,
      H5Activity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      com.obvitra.house.ui.web.H5Activity_GeneratedInjector,
      WebActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Built by ActivityComponentManager with the activity instance. The new component is attached
    // under the current ActivityRetainedC, so its lifetime is one activity instance.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Each BindsModule binds one ViewModel into the map keyed by class name that
   * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. When the factory finds a
   * class in the key set from ActivityRetainedC, it looks that name up here to get a provider. A
   * ViewModel whose KeyModule is listed but whose BindsModule is missing would therefore find no
   * provider. As in the key list, unqualified names follow the imports. For example,
   * SortViewModel_HiltModules is the com.obvitra.house.ui.community.viewmodel class and the
   * qualified entry is com.obvitra.house.ui.house.viewmodel's.
   */
  @Subcomponent(
      modules = {
          AnXinPeiGouViewModel_HiltModules.BindsModule.class,
          BaiDuMapViewModel_HiltModules.BindsModule.class,
          BookingViewModel_HiltModules.BindsModule.class,
          BottomNavigationViewModel_HiltModules.BindsModule.class,
          CenterViewModel_HiltModules.BindsModule.class,
          CircleViewModel_HiltModules.BindsModule.class,
          CommunityDetailViewModel_HiltModules.BindsModule.class,
          CommunityHouseListViewModel_HiltModules.BindsModule.class,
          CommunityOnSaleHouseViewModel_HiltModules.BindsModule.class,
          CommunityViewModel_HiltModules.BindsModule.class,
          ContractViewModel_HiltModules.BindsModule.class,
          ContractsViewModel_HiltModules.BindsModule.class,
          CouponViewModel_HiltModules.BindsModule.class,
          DingPanHouseViewModel_HiltModules.BindsModule.class,
          DistrictDetailViewModel_HiltModules.BindsModule.class,
          DistrictViewModel_HiltModules.BindsModule.class,
          DongTaiViewModel_HiltModules.BindsModule.class,
          EnterpriseViewModel_HiltModules.BindsModule.class,
          ErShouFangViewModel_HiltModules.BindsModule.class,
          FavoriteViewModel_HiltModules.BindsModule.class,
          H1228ViewModel_HiltModules.BindsModule.class,
          HFormRentViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          HomepageViewModel_HiltModules.BindsModule.class,
          HotCommunityListViewModel_HiltModules.BindsModule.class,
          HouseCenterViewModel_HiltModules.BindsModule.class,
          HouseDetailViewModel_HiltModules.BindsModule.class,
          HouseResViewModel_HiltModules.BindsModule.class,
          HouseViewModel_HiltModules.BindsModule.class,
          HuXingDetailViewModel_HiltModules.BindsModule.class,
          HuXingListViewModel_HiltModules.BindsModule.class,
          IntentionViewModel_HiltModules.BindsModule.class,
          LatLngDistrictViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          LouDongDetailViewModel_HiltModules.BindsModule.class,
          LouPanAlbumViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MallViewModel_HiltModules.BindsModule.class,
          com.obvitra.house.ui.viewmodel.MallViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          MoreViewModel_HiltModules.BindsModule.class,
          com.obvitra.house.ui.house.viewmodel.MoreViewModel_HiltModules.BindsModule.class,
          MyFilesViewModel_HiltModules.BindsModule.class,
          MyViewModel_HiltModules.BindsModule.class,
          NewsViewModel_HiltModules.BindsModule.class,
          NotifyViewModel_HiltModules.BindsModule.class,
          OrderViewModel_HiltModules.BindsModule.class,
          PartnerViewModel_HiltModules.BindsModule.class,
          PriceViewModel_HiltModules.BindsModule.class,
          com.obvitra.house.ui.house.viewmodel.PriceViewModel_HiltModules.BindsModule.class,
          Progress328ViewModel_HiltModules.BindsModule.class,
          QAListViewModel_HiltModules.BindsModule.class,
          QAPublishViewModel_HiltModules.BindsModule.class,
          QualificationViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          com.obvitra.house.ui.search.SearchViewModel_HiltModules.BindsModule.class,
          com.obvitra.house.ui.viewmodel.SearchViewModel_HiltModules.BindsModule.class,
          SecondHandHouseViewModel_HiltModules.BindsModule.class,
          ServiceViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SortViewModel_HiltModules.BindsModule.class,
          com.obvitra.house.ui.house.viewmodel.SortViewModel_HiltModules.BindsModule.class,
          SoulViewModel_HiltModules.BindsModule.class,
          SquareDetail2ViewModel_HiltModules.BindsModule.class,
          SquareDetailViewModel_HiltModules.BindsModule.class,
          SquareViewModel_HiltModules.BindsModule.class,
          StateHouseViewModel_HiltModules.BindsModule.class,
          StreetDetailViewModel_HiltModules.BindsModule.class,
          com.obvitra.house.ui.street.detail.StreetDetailViewModel_HiltModules.BindsModule.class,
          StreetSearchViewModel_HiltModules.BindsModule.class,
          StreetViewModel_HiltModules.BindsModule.class,
          SubscribeFormViewModel_HiltModules.BindsModule.class,
          SubscribeViewModel_HiltModules.BindsModule.class,
          SubwayViewModel_HiltModules.BindsModule.class,
          TuiFangFormViewModel_HiltModules.BindsModule.class,
          TuiFangListViewModel_HiltModules.BindsModule.class,
          TuiFangSearchViewModel_HiltModules.BindsModule.class,
          TypeViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class,
          WebViewModel_HiltModules.BindsModule.class,
          XiangMuXinXiViewModel_HiltModules.BindsModule.class,
          XinFangDetailViewModel_HiltModules.BindsModule.class,
          XinFangH5ViewModel_HiltModules.BindsModule.class,
          XinFangViewModel_HiltModules.BindsModule.class,
          XinFangYiXiangViewModel_HiltModules.BindsModule.class,
          ZiXunViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory calls this builder once per ViewModel creation with that ViewModel's
    // inputs. Each ViewModel therefore gets its own component, and nothing scoped here is shared
    // between two ViewModels.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Its only module, ViewWithFragmentCBuilderModule, makes ViewWithFragmentC its child. Fragments
   * and dialogs listed here therefore draw dependencies from ancestor modules plus the instance
   * their builder takes. Each injector interface adds the inject method Hilt calls for that class.
   * Same-named classes are told apart by qualification. The unqualified PdfFragment injector is
   * the imported com.obvitra.house.ui.contract one, while the later qualified line names
   * com.obvitra.house.ui.file's. Likewise, StreetDetailFragment resolves to
   * com.obvitra.house.ui.market.street, with com.obvitra.house.ui.street.detail's listed in full.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements DownloadContractDialog_GeneratedInjector,
      ESignDialog_GeneratedInjector,
      SendContractToEmailDialog_GeneratedInjector,
      GalleryFragment_GeneratedInjector,
      AdDialog_GeneratedInjector,
      Intention1Fragment_GeneratedInjector,
      Intention2Fragment_GeneratedInjector,
      Intention3Fragment_GeneratedInjector,
      LaunchingFragment_GeneratedInjector,
      UpdateCheckDialog_GeneratedInjector,
      CenterBottomSheetDialog_GeneratedInjector,
      CommunityListFragment_GeneratedInjector,
      CommunityDetailFragment_GeneratedInjector,
      PopularityListFragment_GeneratedInjector,
      CommunityOnSaleHouseFragment_GeneratedInjector,
      ContractFragment_GeneratedInjector,
      PdfFragment_GeneratedInjector,
      MyFilesFragment_GeneratedInjector,
      com.obvitra.house.ui.file.PdfFragment_GeneratedInjector,
      CenterDialog_GeneratedInjector,
      HomeFragmentNew_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      AnXinPeiGouFragment_GeneratedInjector,
      NotificationFragment_GeneratedInjector,
      OfficialFragment_GeneratedInjector,
      HDFragment_GeneratedInjector,
      SystemFragment_GeneratedInjector,
      TZFragment_GeneratedInjector,
      FamilyAddFragment_GeneratedInjector,
      Qualification1Fragment_GeneratedInjector,
      Qualification2Fragment_GeneratedInjector,
      Qualification3Fragment_GeneratedInjector,
      QualificationFragment_GeneratedInjector,
      QualificationStateFragment_GeneratedInjector,
      SendToEmailDialog_GeneratedInjector,
      TuiFangFormFragment_GeneratedInjector,
      TuiFangListFragment_GeneratedInjector,
      TuiFangSearchFragment_GeneratedInjector,
      SoulFragment_GeneratedInjector,
      SubscribeFragment_GeneratedInjector,
      SubscribeFormFragment_GeneratedInjector,
      HouseListFragment_GeneratedInjector,
      HouseCard1Fragment_GeneratedInjector,
      HouseCard2Fragment_GeneratedInjector,
      HouseCard3Fragment_GeneratedInjector,
      ApplyDialog_GeneratedInjector,
      HDGalleryDialog_GeneratedInjector,
      HDGalleryFragment_GeneratedInjector,
      HDPhoneDialog_GeneratedInjector,
      HDThirdPlatformDialog_GeneratedInjector,
      HouseDetailFragment_GeneratedInjector,
      XinFangFragment_GeneratedInjector,
      DongTaiFragment_GeneratedInjector,
      HuXingDetailFragment_GeneratedInjector,
      HuXingListFragment_GeneratedInjector,
      LouDongDetailFragment_GeneratedInjector,
      LouPanAlbumFragment_GeneratedInjector,
      XiangMuXinXiFragment_GeneratedInjector,
      XinFangDetailFragment_GeneratedInjector,
      XinFangH5Dialog_GeneratedInjector,
      XinFangYiXiangFragment_GeneratedInjector,
      PoiDetailInfoFragment_GeneratedInjector,
      QueryFragment_GeneratedInjector,
      SearchListFragment_GeneratedInjector,
      StateHouseFragment_GeneratedInjector,
      VerifyCodeLoginFragment_GeneratedInjector,
      MallFragmentNew_GeneratedInjector,
      MallFragment_GeneratedInjector,
      CommunityHouseListFragment_GeneratedInjector,
      MapFragment_GeneratedInjector,
      DistrictDetailFragment_GeneratedInjector,
      StreetDetailFragment_GeneratedInjector,
      StreetSearchFragment_GeneratedInjector,
      MyFragment_GeneratedInjector,
      BookingFragment_GeneratedInjector,
      BookingRemarkFragment_GeneratedInjector,
      ContactMeDialog_GeneratedInjector,
      ContractDownloadDialog_GeneratedInjector,
      ContractEmailDialog_GeneratedInjector,
      ContractsFragment_GeneratedInjector,
      CouponFragment_GeneratedInjector,
      EnterpriseBindingDialog_GeneratedInjector,
      EnterpriseFragment_GeneratedInjector,
      FansFragment_GeneratedInjector,
      FavoriteFragment_GeneratedInjector,
      FollowsFragment_GeneratedInjector,
      BrowsedHistoryFragment_GeneratedInjector,
      MyHouseFragment_GeneratedInjector,
      HouseEditBillFragment_GeneratedInjector,
      HouseEditExtraInfoFragment_GeneratedInjector,
      HouseEditImageCategoryFragment_GeneratedInjector,
      HouseEditListFragment_GeneratedInjector,
      BalconyFragment_GeneratedInjector,
      BedroomFragment_GeneratedInjector,
      KitchenFragment_GeneratedInjector,
      LivingRoomFragment_GeneratedInjector,
      NoShowFragment_GeneratedInjector,
      OtherFragment_GeneratedInjector,
      ToiletFragment_GeneratedInjector,
      VideoFragment_GeneratedInjector,
      HousePublishDetail2Fragment_GeneratedInjector,
      HousePublishDetail3Fragment_GeneratedInjector,
      Step1Fragment_GeneratedInjector,
      Step2Fragment_GeneratedInjector,
      Step3Fragment_GeneratedInjector,
      HousePublishCategoryFragment_GeneratedInjector,
      HouseSearchFragment_GeneratedInjector,
      BookTimeHintDialog_GeneratedInjector,
      CancelRefundDialog_GeneratedInjector,
      HelpMeContactOwnerDialog_GeneratedInjector,
      Order1228Fragment_GeneratedInjector,
      PaymentFragment_GeneratedInjector,
      AddFragment_GeneratedInjector,
      PartnerFragmentCopy_GeneratedInjector,
      PartnerFragment_GeneratedInjector,
      ReferralListFragment_GeneratedInjector,
      TaskListFragment_GeneratedInjector,
      QrCodeFragment_GeneratedInjector,
      LogOffDialog_GeneratedInjector,
      LogoutDialog_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      AccountFragment_GeneratedInjector,
      BlacklistFragment_GeneratedInjector,
      FeedbackFragment_GeneratedInjector,
      NoDisturbFragment_GeneratedInjector,
      PersonalDataFragment_GeneratedInjector,
      NicknameFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      NewsFragment_GeneratedInjector,
      DingPanHouseListFragment_GeneratedInjector,
      HFormManagerFragment_GeneratedInjector,
      HFormRentFragment_GeneratedInjector,
      HFormSaleFragment_GeneratedInjector,
      HHomeFragment_GeneratedInjector,
      HPropertyListFragment_GeneratedInjector,
      HSaleHomeFragment_GeneratedInjector,
      QAListFragment_GeneratedInjector,
      QAPublishFragment_GeneratedInjector,
      QATopicFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      MyServicesFragment_GeneratedInjector,
      Progress328Fragment_GeneratedInjector,
      SquareFragment_GeneratedInjector,
      SquareDetailFragment_GeneratedInjector,
      ReplyDetailFragment_GeneratedInjector,
      HomepageFragment_GeneratedInjector,
      SquarePublishFragment_GeneratedInjector,
      ReportFragment_GeneratedInjector,
      TipOffsUploadFragment_GeneratedInjector,
      com.obvitra.house.ui.street.detail.StreetDetailFragment_GeneratedInjector,
      WebFragmentCopy_GeneratedInjector,
      WebFragment_GeneratedInjector,
      ShareDialog_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentComponentManager calls this builder with the fragment after fetching it from the
    // hosting ActivityC. A fragment's component can therefore only be created while its activity's
    // component exists.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Declares no modules or injector interfaces of its own. A view injected through it relies on
   * its activity, retained and singleton ancestors plus the view its builder receives.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Implemented by Dagger from ViewComponentBuilder, which takes the view being injected and
     * then builds. It is reached only through ActivityC's entry point.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of FragmentC. A view injected through it sees the hosting fragment's bindings on top of
   * those of the activity, the retained component and the root.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Implemented by Dagger from ViewWithFragmentComponentBuilder. It is requested through
     * FragmentC's entry point, so the fragment's component must exist before the view can be
     * injected.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
