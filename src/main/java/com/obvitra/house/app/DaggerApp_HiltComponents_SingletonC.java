/*
 * Builds the application's dependency graph with Dagger and Hilt, starting from a singleton
 * component that is created from an ApplicationContextModule. Nested components for retained
 * activity state, activities, fragments, views, view models and services are opened through small
 * builder classes, and each builder carries references to its parent implementations. The
 * singleton level lazily creates and caches an OkHttpClient, a Retrofit instance, the Webservice
 * built from it, a coroutine scope and a few shared repositories, using DoubleCheck-wrapped
 * providers that dispatch on an integer id. A view model component turns a SavedStateHandle into
 * one of 87 view models, looked up by fully qualified class name, and builds fresh repositories
 * over the shared Webservice. The activity and fragment components have empty inject methods and
 * mainly hand out builders and the view model factory, so components must be opened top-down,
 * because each child's constructor takes the parents it reads from.
 */
package com.obvitra.house.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.obvitra.house.data.repository.BookingRepository;
import com.obvitra.house.data.repository.CommunityRepository;
import com.obvitra.house.data.repository.ContractRepository;
import com.obvitra.house.data.repository.CouponRepository;
import com.obvitra.house.data.repository.DataDownloadRepository;
import com.obvitra.house.data.repository.EnterpriseRepository;
import com.obvitra.house.data.repository.FilterRepository;
import com.obvitra.house.data.repository.H1228Repository;
import com.obvitra.house.data.repository.HomeRepository;
import com.obvitra.house.data.repository.HouseDetailRepository;
import com.obvitra.house.data.repository.HouseOldRepository;
import com.obvitra.house.data.repository.HouseResRepository;
import com.obvitra.house.data.repository.LoginRepository;
import com.obvitra.house.data.repository.MainRepository;
import com.obvitra.house.data.repository.MallRepository;
import com.obvitra.house.data.repository.MapRepository;
import com.obvitra.house.data.repository.MarketRepository;
import com.obvitra.house.data.repository.MyRepository;
import com.obvitra.house.data.repository.NewsRepository;
import com.obvitra.house.data.repository.NotifyRepository;
import com.obvitra.house.data.repository.OrderRepository;
import com.obvitra.house.data.repository.PartnerRepository;
import com.obvitra.house.data.repository.QARepository;
import com.obvitra.house.data.repository.QualificationRepository;
import com.obvitra.house.data.repository.SearchRepository;
import com.obvitra.house.data.repository.ShareRepository;
import com.obvitra.house.data.repository.SocialRepository;
import com.obvitra.house.data.repository.SquareDetailRepository;
import com.obvitra.house.data.repository.SquareRepository;
import com.obvitra.house.data.repository.UserRepository;
import com.obvitra.house.data.repository.XinFangRepository;
import com.obvitra.house.data.repository.old.CircleRepository;
import com.obvitra.house.data.repository.old.HouseRepository;
import com.obvitra.house.di.ContractModule;
import com.obvitra.house.di.ContractModule_ProvideContractRepositoryFactory;
import com.obvitra.house.di.CoroutinesModule;
import com.obvitra.house.di.CoroutinesModule_ProvideExternalCoroutineScopeFactory;
import com.obvitra.house.di.RepositoryModule;
import com.obvitra.house.di.RetrofitModule;
import com.obvitra.house.di.RetrofitModule_ProvideOkHttpClientFactory;
import com.obvitra.house.di.RetrofitModule_ProvideRetrofitFactory;
import com.obvitra.house.di.RetrofitModule_ProvideWebserviceFactory;
import com.obvitra.house.di.UserModule;
import com.obvitra.house.di.UserModule_ProvideUserRepositoryFactory;
import com.obvitra.house.di.XinFangModule;
import com.obvitra.house.di.XinFangModule_ProvideXinFangRepositoryFactory;
import com.obvitra.house.esign.DownloadContractDialog;
import com.obvitra.house.esign.ESignDialog;
import com.obvitra.house.esign.H5Activity;
import com.obvitra.house.esign.SendContractToEmailDialog;
import com.obvitra.house.old.GalleryFragment;
import com.obvitra.house.ui.app.ad.AdDialog;
import com.obvitra.house.ui.app.intention.Intention1Fragment;
import com.obvitra.house.ui.app.intention.Intention2Fragment;
import com.obvitra.house.ui.app.intention.Intention3Fragment;
import com.obvitra.house.ui.app.launching.LaunchingFragment;
import com.obvitra.house.ui.app.update.UpdateCheckDialog;
import com.obvitra.house.ui.center.CenterBottomSheetDialog;
import com.obvitra.house.ui.community.CommunityListFragment;
import com.obvitra.house.ui.community.detail.CommunityDetailFragment;
import com.obvitra.house.ui.community.popularity.PopularityListFragment;
import com.obvitra.house.ui.community.sale.CommunityOnSaleHouseFragment;
import com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel;
import com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.community.viewmodel.CommunityOnSaleHouseViewModel;
import com.obvitra.house.ui.community.viewmodel.CommunityOnSaleHouseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.community.viewmodel.CommunityViewModel;
import com.obvitra.house.ui.community.viewmodel.CommunityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.community.viewmodel.HotCommunityListViewModel;
import com.obvitra.house.ui.community.viewmodel.HotCommunityListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.community.viewmodel.MoreViewModel;
import com.obvitra.house.ui.community.viewmodel.MoreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.community.viewmodel.PriceViewModel;
import com.obvitra.house.ui.community.viewmodel.PriceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.community.viewmodel.SortViewModel;
import com.obvitra.house.ui.community.viewmodel.SortViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.contract.ContractFragment;
import com.obvitra.house.ui.contract.ContractViewModel;
import com.obvitra.house.ui.contract.ContractViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.contract.PdfFragment;
import com.obvitra.house.ui.file.MyFilesFragment;
import com.obvitra.house.ui.file.MyFilesViewModel;
import com.obvitra.house.ui.file.MyFilesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.home.CenterDialog;
import com.obvitra.house.ui.home.HomeFragment;
import com.obvitra.house.ui.home.HomeFragmentNew;
import com.obvitra.house.ui.home.HomeViewModel;
import com.obvitra.house.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.home.StreetViewModel;
import com.obvitra.house.ui.home.StreetViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouFragment;
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouViewModel;
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.home.notification.NotificationFragment;
import com.obvitra.house.ui.home.notification.official.OfficialFragment;
import com.obvitra.house.ui.home.notification.system.HDFragment;
import com.obvitra.house.ui.home.notification.system.SystemFragment;
import com.obvitra.house.ui.home.notification.system.TZFragment;
import com.obvitra.house.ui.home.qualification.FamilyAddFragment;
import com.obvitra.house.ui.home.qualification.Qualification1Fragment;
import com.obvitra.house.ui.home.qualification.Qualification2Fragment;
import com.obvitra.house.ui.home.qualification.Qualification3Fragment;
import com.obvitra.house.ui.home.qualification.QualificationFragment;
import com.obvitra.house.ui.home.qualification.QualificationStateFragment;
import com.obvitra.house.ui.home.qualification.SendToEmailDialog;
import com.obvitra.house.ui.home.recommend.SubwayViewModel;
import com.obvitra.house.ui.home.recommend.SubwayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.home.recommend.TuiFangFormFragment;
import com.obvitra.house.ui.home.recommend.TuiFangFormViewModel;
import com.obvitra.house.ui.home.recommend.TuiFangFormViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.home.recommend.TuiFangListFragment;
import com.obvitra.house.ui.home.recommend.TuiFangListViewModel;
import com.obvitra.house.ui.home.recommend.TuiFangListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.home.recommend.TuiFangSearchFragment;
import com.obvitra.house.ui.home.recommend.TuiFangSearchViewModel;
import com.obvitra.house.ui.home.recommend.TuiFangSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.home.soul.SoulFragment;
import com.obvitra.house.ui.home.soul.SoulViewModel;
import com.obvitra.house.ui.home.soul.SoulViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.home.subcribe.SubscribeFragment;
import com.obvitra.house.ui.home.subcribe.SubscribeViewModel;
import com.obvitra.house.ui.home.subcribe.SubscribeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.home.subcribe.form.SubscribeFormFragment;
import com.obvitra.house.ui.home.subcribe.form.SubscribeFormViewModel;
import com.obvitra.house.ui.home.subcribe.form.SubscribeFormViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.ErShouFangViewModel;
import com.obvitra.house.ui.house.ErShouFangViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.HouseListFragment;
import com.obvitra.house.ui.house.card.HouseCard1Fragment;
import com.obvitra.house.ui.house.card.HouseCard2Fragment;
import com.obvitra.house.ui.house.card.HouseCard3Fragment;
import com.obvitra.house.ui.house.center.SecondHandHouseViewModel;
import com.obvitra.house.ui.house.center.SecondHandHouseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.detail.ApplyDialog;
import com.obvitra.house.ui.house.detail.HDGalleryDialog;
import com.obvitra.house.ui.house.detail.HDGalleryFragment;
import com.obvitra.house.ui.house.detail.HDPhoneDialog;
import com.obvitra.house.ui.house.detail.HDThirdPlatformDialog;
import com.obvitra.house.ui.house.detail.HouseDetailFragment;
import com.obvitra.house.ui.house.firsthand.XinFangFragment;
import com.obvitra.house.ui.house.firsthand.XinFangViewModel;
import com.obvitra.house.ui.house.firsthand.XinFangViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.firsthand.detail.DongTaiFragment;
import com.obvitra.house.ui.house.firsthand.detail.DongTaiViewModel;
import com.obvitra.house.ui.house.firsthand.detail.DongTaiViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.firsthand.detail.HuXingDetailFragment;
import com.obvitra.house.ui.house.firsthand.detail.HuXingDetailViewModel;
import com.obvitra.house.ui.house.firsthand.detail.HuXingDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.firsthand.detail.HuXingListFragment;
import com.obvitra.house.ui.house.firsthand.detail.HuXingListViewModel;
import com.obvitra.house.ui.house.firsthand.detail.HuXingListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.firsthand.detail.LouDongDetailFragment;
import com.obvitra.house.ui.house.firsthand.detail.LouDongDetailViewModel;
import com.obvitra.house.ui.house.firsthand.detail.LouDongDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumFragment;
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel;
import com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.firsthand.detail.XiangMuXinXiFragment;
import com.obvitra.house.ui.house.firsthand.detail.XiangMuXinXiViewModel;
import com.obvitra.house.ui.house.firsthand.detail.XiangMuXinXiViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailFragment;
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel;
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.firsthand.detail.XinFangH5Dialog;
import com.obvitra.house.ui.house.firsthand.detail.XinFangH5ViewModel;
import com.obvitra.house.ui.house.firsthand.detail.XinFangH5ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.firsthand.detail.XinFangYiXiangFragment;
import com.obvitra.house.ui.house.firsthand.detail.XinFangYiXiangViewModel;
import com.obvitra.house.ui.house.firsthand.detail.XinFangYiXiangViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.map.PoiDetailInfoFragment;
import com.obvitra.house.ui.house.map.QueryFragment;
import com.obvitra.house.ui.house.search.SearchListFragment;
import com.obvitra.house.ui.house.search.SearchViewModel;
import com.obvitra.house.ui.house.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.state.StateHouseFragment;
import com.obvitra.house.ui.house.viewmodel.DistrictViewModel;
import com.obvitra.house.ui.house.viewmodel.DistrictViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.viewmodel.HouseCenterViewModel;
import com.obvitra.house.ui.house.viewmodel.HouseCenterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel;
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.viewmodel.HouseViewModel;
import com.obvitra.house.ui.house.viewmodel.HouseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.viewmodel.LatLngDistrictViewModel;
import com.obvitra.house.ui.house.viewmodel.LatLngDistrictViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.viewmodel.StateHouseViewModel;
import com.obvitra.house.ui.house.viewmodel.StateHouseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.house.viewmodel.TypeViewModel;
import com.obvitra.house.ui.house.viewmodel.TypeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.login.LoginActivity;
import com.obvitra.house.ui.login.VerifyCodeLoginFragment;
import com.obvitra.house.ui.main.BottomNavigationViewModel;
import com.obvitra.house.ui.main.BottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.mall.MallFragment;
import com.obvitra.house.ui.mall.MallFragmentNew;
import com.obvitra.house.ui.mall.MallViewModel;
import com.obvitra.house.ui.mall.MallViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.map.BaiDuMapViewModel;
import com.obvitra.house.ui.map.BaiDuMapViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.map.CommunityHouseListFragment;
import com.obvitra.house.ui.map.MapFragment;
import com.obvitra.house.ui.map.viewmodel.CommunityHouseListViewModel;
import com.obvitra.house.ui.map.viewmodel.CommunityHouseListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.map.viewmodel.MapViewModel;
import com.obvitra.house.ui.map.viewmodel.MapViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.market.district.DistrictDetailFragment;
import com.obvitra.house.ui.market.street.StreetDetailFragment;
import com.obvitra.house.ui.market.street.StreetSearchFragment;
import com.obvitra.house.ui.market.street.StreetSearchViewModel;
import com.obvitra.house.ui.market.street.StreetSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel;
import com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel;
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.my.MyFragment;
import com.obvitra.house.ui.my.MyViewModel;
import com.obvitra.house.ui.my.MyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.my.booking.BookingFragment;
import com.obvitra.house.ui.my.booking.remark.BookingRemarkFragment;
import com.obvitra.house.ui.my.contact.ContactMeDialog;
import com.obvitra.house.ui.my.contract.ContractDownloadDialog;
import com.obvitra.house.ui.my.contract.ContractEmailDialog;
import com.obvitra.house.ui.my.contract.ContractsFragment;
import com.obvitra.house.ui.my.coupon.CouponFragment;
import com.obvitra.house.ui.my.coupon.CouponViewModel;
import com.obvitra.house.ui.my.coupon.CouponViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.my.enterprise.EnterpriseBindingDialog;
import com.obvitra.house.ui.my.enterprise.EnterpriseFragment;
import com.obvitra.house.ui.my.fans.FansFragment;
import com.obvitra.house.ui.my.favorite.FavoriteFragment;
import com.obvitra.house.ui.my.follows.FollowsFragment;
import com.obvitra.house.ui.my.history.BrowsedHistoryFragment;
import com.obvitra.house.ui.my.house.MyHouseFragment;
import com.obvitra.house.ui.my.house.edit.HouseEditBillFragment;
import com.obvitra.house.ui.my.house.edit.HouseEditExtraInfoFragment;
import com.obvitra.house.ui.my.house.edit.HouseEditImageCategoryFragment;
import com.obvitra.house.ui.my.house.edit.HouseEditListFragment;
import com.obvitra.house.ui.my.house.edit.images.BalconyFragment;
import com.obvitra.house.ui.my.house.edit.images.BedroomFragment;
import com.obvitra.house.ui.my.house.edit.images.KitchenFragment;
import com.obvitra.house.ui.my.house.edit.images.LivingRoomFragment;
import com.obvitra.house.ui.my.house.edit.images.NoShowFragment;
import com.obvitra.house.ui.my.house.edit.images.OtherFragment;
import com.obvitra.house.ui.my.house.edit.images.ToiletFragment;
import com.obvitra.house.ui.my.house.edit.images.VideoFragment;
import com.obvitra.house.ui.my.house.publish.HousePublishDetail2Fragment;
import com.obvitra.house.ui.my.house.publish.HousePublishDetail3Fragment;
import com.obvitra.house.ui.my.house.publish.Step1Fragment;
import com.obvitra.house.ui.my.house.publish.Step2Fragment;
import com.obvitra.house.ui.my.house.publish.Step3Fragment;
import com.obvitra.house.ui.my.house.publish.category.HousePublishCategoryFragment;
import com.obvitra.house.ui.my.house.publish.search.HouseSearchFragment;
import com.obvitra.house.ui.my.order.BookTimeHintDialog;
import com.obvitra.house.ui.my.order.CancelRefundDialog;
import com.obvitra.house.ui.my.order.HelpMeContactOwnerDialog;
import com.obvitra.house.ui.my.order.Order1228Fragment;
import com.obvitra.house.ui.my.order.pay.PaymentFragment;
import com.obvitra.house.ui.my.partner.AddFragment;
import com.obvitra.house.ui.my.partner.PartnerFragment;
import com.obvitra.house.ui.my.partner.PartnerFragmentCopy;
import com.obvitra.house.ui.my.partner.ReferralListFragment;
import com.obvitra.house.ui.my.partner.TaskListFragment;
import com.obvitra.house.ui.my.qrcode.QrCodeFragment;
import com.obvitra.house.ui.my.settings.LogOffDialog;
import com.obvitra.house.ui.my.settings.LogoutDialog;
import com.obvitra.house.ui.my.settings.SettingsFragment;
import com.obvitra.house.ui.my.settings.account.AccountFragment;
import com.obvitra.house.ui.my.settings.blacklist.BlacklistFragment;
import com.obvitra.house.ui.my.settings.feedback.FeedbackFragment;
import com.obvitra.house.ui.my.settings.nodisturb.NoDisturbFragment;
import com.obvitra.house.ui.my.user.PersonalDataFragment;
import com.obvitra.house.ui.my.user.nickname.NicknameFragment;
import com.obvitra.house.ui.my.user.profile.ProfileFragment;
import com.obvitra.house.ui.news.NewsFragment;
import com.obvitra.house.ui.news.ZiXunViewModel;
import com.obvitra.house.ui.news.ZiXunViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.pan.DingPanHouseListFragment;
import com.obvitra.house.ui.pan.DingPanHouseViewModel;
import com.obvitra.house.ui.pan.DingPanHouseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.publish.HFormManagerFragment;
import com.obvitra.house.ui.publish.HFormRentFragment;
import com.obvitra.house.ui.publish.HFormRentViewModel;
import com.obvitra.house.ui.publish.HFormRentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.publish.HFormSaleFragment;
import com.obvitra.house.ui.publish.HHomeFragment;
import com.obvitra.house.ui.publish.HPropertyListFragment;
import com.obvitra.house.ui.publish.HSaleHomeFragment;
import com.obvitra.house.ui.qa.QAListFragment;
import com.obvitra.house.ui.qa.publish.QAPublishFragment;
import com.obvitra.house.ui.qa.publish.QATopicFragment;
import com.obvitra.house.ui.search.SearchFragment;
import com.obvitra.house.ui.service.MyServicesFragment;
import com.obvitra.house.ui.service.Progress328Fragment;
import com.obvitra.house.ui.service.Progress328ViewModel;
import com.obvitra.house.ui.service.Progress328ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.square.SquareFragment;
import com.obvitra.house.ui.square.detail.SquareDetailFragment;
import com.obvitra.house.ui.square.detail2.ReplyDetailFragment;
import com.obvitra.house.ui.square.homepage.HomepageFragment;
import com.obvitra.house.ui.square.publish.SquarePublishFragment;
import com.obvitra.house.ui.square.report.ReportFragment;
import com.obvitra.house.ui.square.report.TipOffsUploadFragment;
import com.obvitra.house.ui.viewmodel.BookingViewModel;
import com.obvitra.house.ui.viewmodel.BookingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.CenterViewModel;
import com.obvitra.house.ui.viewmodel.CenterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.ContractsViewModel;
import com.obvitra.house.ui.viewmodel.ContractsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.EnterpriseViewModel;
import com.obvitra.house.ui.viewmodel.EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.FavoriteViewModel;
import com.obvitra.house.ui.viewmodel.FavoriteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.H1228ViewModel;
import com.obvitra.house.ui.viewmodel.H1228ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.HistoryViewModel;
import com.obvitra.house.ui.viewmodel.HistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.HomepageViewModel;
import com.obvitra.house.ui.viewmodel.HomepageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.HouseResViewModel;
import com.obvitra.house.ui.viewmodel.HouseResViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.LoginViewModel;
import com.obvitra.house.ui.viewmodel.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.MainViewModel;
import com.obvitra.house.ui.viewmodel.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.NewsViewModel;
import com.obvitra.house.ui.viewmodel.NewsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.NotifyViewModel;
import com.obvitra.house.ui.viewmodel.NotifyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.OrderViewModel;
import com.obvitra.house.ui.viewmodel.OrderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.PartnerViewModel;
import com.obvitra.house.ui.viewmodel.PartnerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.QAListViewModel;
import com.obvitra.house.ui.viewmodel.QAListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.QAPublishViewModel;
import com.obvitra.house.ui.viewmodel.QAPublishViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.QualificationViewModel;
import com.obvitra.house.ui.viewmodel.QualificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.ServiceViewModel;
import com.obvitra.house.ui.viewmodel.ServiceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.SettingsViewModel;
import com.obvitra.house.ui.viewmodel.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.SquareDetail2ViewModel;
import com.obvitra.house.ui.viewmodel.SquareDetail2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.SquareDetailViewModel;
import com.obvitra.house.ui.viewmodel.SquareDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.SquareViewModel;
import com.obvitra.house.ui.viewmodel.SquareViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.UserViewModel;
import com.obvitra.house.ui.viewmodel.UserViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.WebViewModel;
import com.obvitra.house.ui.viewmodel.WebViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.old.CircleViewModel;
import com.obvitra.house.ui.viewmodel.old.CircleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.viewmodel.old.IntentionViewModel;
import com.obvitra.house.ui.viewmodel.old.IntentionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.obvitra.house.ui.web.WebActivity;
import com.obvitra.house.ui.web.WebFragment;
import com.obvitra.house.ui.web.WebFragmentCopy;
import com.obvitra.house.wxapi.share.ShareDialog;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import jetpack.aac.remote_data_source.retrofit.Webservice;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Outer holder with only a private constructor and a static builder() entry point. All real state
 * lives in the nested Impl classes, which reference one another through final fields set in their
 * constructors. The unchecked and rawtypes suppression covers the raw Provider casts in the view
 * model map and the (T) casts in the switching providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // Private, so the outer class cannot be instantiated; it serves only as a namespace for
  // builder() and the nested types.
  private DaggerApp_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on every call, and builders share nothing. Building from two builders
  // therefore gives two independent singleton graphs, each with its own OkHttpClient, Retrofit and
  // Webservice once they are first requested.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The only module that the singleton component keeps. It stays null until
     * applicationContextModule(...) is called, and build() refuses to proceed while it is null.
     * Its Context feeds the OkHttpClient, the Retrofit instance and several view models.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null at once with a NullPointerException instead of deferring the failure to
      // build(). Calling the setter twice keeps the last module passed.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Deprecated setter kept on the builder API. The module is checked for null and then
     * discarded, because the graph reaches ContractModule only through static factory calls such
     * as ContractModule_ProvideContractRepositoryFactory and never needs an instance of the
     * module.
     */
    @Deprecated
    public Builder contractModule(ContractModule contractModule) {
      Preconditions.checkNotNull(contractModule);
      return this;
    }

    /**
     * Same pattern as the other deprecated setters: a null argument still throws, but a non-null
     * module is dropped, since the coroutine scope comes from a static factory method that takes
     * no module.
     */
    @Deprecated
    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    /**
     * Null-checked and dropped. The component answers getDisableFragmentGetContextFix with an
     * empty set whatever is passed here.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Null-checked and ignored. The repositories in this graph are created with new inside the
     * view model and singleton components, not through a RepositoryModule instance.
     */
    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Null-checked and ignored. OkHttpClient, Retrofit and Webservice come from the static
     * RetrofitModule factory methods called inside SingletonCImpl.SwitchingProvider.
     */
    @Deprecated
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    /**
     * Null-checked and ignored. UserRepository is produced by
     * UserModule_ProvideUserRepositoryFactory from the shared Webservice and coroutine scope.
     */
    @Deprecated
    public Builder userModule(UserModule userModule) {
      Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Null-checked and ignored. XinFangRepository is produced on demand by
     * SingletonCImpl.xinFangRepository() through the module's static factory.
     */
    @Deprecated
    public Builder xinFangModule(XinFangModule xinFangModule) {
      Preconditions.checkNotNull(xinFangModule);
      return this;
    }

    /**
     * Finishes configuration and creates the singleton implementation. For example,
     * builder().build() with no applicationContextModule call fails the requirement check with an
     * IllegalStateException that names ApplicationContextModule, so no partial graph is created.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // SingletonCImpl's constructor wires all seven singleton providers at once, but no network
      // object is built until one of those providers is first asked for a value.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Opens a retained-activity component. It needs nothing beyond the singleton parent, so its
  // build() has no requirement check.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Creates a new ActivityRetainedCImpl on every call, and each one gets its own cached
      // ActivityRetainedLifecycle.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Builder for an activity component, created by ActivityRetainedCImpl.activityComponentBuilder()
  // with both ancestors already bound. The caller supplies only the Activity instance.
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Mutable until build() and must be set through activity(...) first; it is then passed to the
     * ActivityCImpl constructor.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws an IllegalStateException when activity(...) was never called. The checkNotNull in
      // the setter already rules out an explicit null, so this covers only the missing call.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builder for a fragment component, handed out by ActivityCImpl.fragmentComponentBuilder(). It
  // carries the singleton, retained and activity components so that the fragment component can
  // reach up the chain, for example to reuse the activity's view model factory.
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Same requirement rule as the activity builder: build() without fragment(...) throws.
      // Calling build() again on one builder gives another, separate FragmentCImpl.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for a view component whose parent is a fragment component. This is the deepest level
  // in the hierarchy and carries all four ancestors. It is obtained from
  // FragmentCImpl.viewWithFragmentComponentBuilder().
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // A View must be supplied before build(); otherwise the requirement check throws an
      // IllegalStateException naming View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builder for a view component attached directly to an activity, with no fragment in between.
  // ViewWithFragmentCBuilder differs from it by also carrying a FragmentCImpl.
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builder for a view model component. It takes the singleton and retained components but no
  // ActivityCImpl, so nothing activity-level can be reached from a view model built through it.
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to every view model that the resulting component constructs. Each of the 87 cases in
     * its SwitchingProvider passes this same handle as the first constructor argument.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Both inputs are required, and the SavedStateHandle check runs first. When neither input
      // was set, the error names SavedStateHandle; when only the handle was set, it names
      // ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The lifecycle goes to the ViewModelCImpl constructor and from there to initialize(...).
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builder for a service component. Only the singleton parent is carried, because services have
  // no activity or retained parent in this hierarchy.
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws if service(...) was skipped. The resulting component keeps only its singleton
      // parent as a field.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Component for views hosted inside fragments. It defines no bindings and no inject methods of
  // its own; its fields only link it to its ancestors.
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment-level component with no bindings of its own. getHiltInternalFactoryFactory defers to
  // the activity, viewWithFragmentComponentBuilder opens the next level down, and the inject
  // methods below have nothing to set.
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fragments reuse the activity's factory logic, so a fragment and its host activity see the
     * same set of view model keys. Each call still builds a new factory, with a fresh
     * ViewModelCBuilder, through the activity component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the parent, so the resulting view component can link
      // back to it and to the activity above it.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Like the other inject methods in this component, this one has an empty body, so calling it
     * sets no fields on the fragment. Any dependencies the fragment needs have to come from
     * elsewhere, such as the view model factory returned above.
     */
    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
    }

    @Override
    public void injectAdDialog(AdDialog adDialog) {
    }

    @Override
    public void injectAddFragment(AddFragment addFragment) {
    }

    @Override
    public void injectAnXinPeiGouFragment(AnXinPeiGouFragment anXinPeiGouFragment) {
    }

    @Override
    public void injectApplyDialog(ApplyDialog applyDialog) {
    }

    @Override
    public void injectBalconyFragment(BalconyFragment balconyFragment) {
    }

    @Override
    public void injectBedroomFragment(BedroomFragment bedroomFragment) {
    }

    @Override
    public void injectBlacklistFragment(BlacklistFragment blacklistFragment) {
    }

    @Override
    public void injectBookTimeHintDialog(BookTimeHintDialog bookTimeHintDialog) {
    }

    @Override
    public void injectBookingFragment(BookingFragment bookingFragment) {
    }

    @Override
    public void injectBookingRemarkFragment(BookingRemarkFragment bookingRemarkFragment) {
    }

    @Override
    public void injectBrowsedHistoryFragment(BrowsedHistoryFragment browsedHistoryFragment) {
    }

    @Override
    public void injectCancelRefundDialog(CancelRefundDialog cancelRefundDialog) {
    }

    @Override
    public void injectCenterBottomSheetDialog(CenterBottomSheetDialog centerBottomSheetDialog) {
    }

    @Override
    public void injectCenterDialog(CenterDialog centerDialog) {
    }

    @Override
    public void injectCommunityDetailFragment(CommunityDetailFragment communityDetailFragment) {
    }

    @Override
    public void injectCommunityHouseListFragment(
        CommunityHouseListFragment communityHouseListFragment) {
    }

    @Override
    public void injectCommunityListFragment(CommunityListFragment communityListFragment) {
    }

    @Override
    public void injectCommunityOnSaleHouseFragment(
        CommunityOnSaleHouseFragment communityOnSaleHouseFragment) {
    }

    @Override
    public void injectContactMeDialog(ContactMeDialog contactMeDialog) {
    }

    @Override
    public void injectContractDownloadDialog(ContractDownloadDialog contractDownloadDialog) {
    }

    @Override
    public void injectContractEmailDialog(ContractEmailDialog contractEmailDialog) {
    }

    @Override
    public void injectContractFragment(ContractFragment contractFragment) {
    }

    @Override
    public void injectContractsFragment(ContractsFragment contractsFragment) {
    }

    @Override
    public void injectCouponFragment(CouponFragment couponFragment) {
    }

    @Override
    public void injectDingPanHouseListFragment(DingPanHouseListFragment dingPanHouseListFragment) {
    }

    @Override
    public void injectDistrictDetailFragment(DistrictDetailFragment districtDetailFragment) {
    }

    @Override
    public void injectDongTaiFragment(DongTaiFragment dongTaiFragment) {
    }

    @Override
    public void injectDownloadContractDialog(DownloadContractDialog downloadContractDialog) {
    }

    @Override
    public void injectESignDialog(ESignDialog eSignDialog) {
    }

    @Override
    public void injectEnterpriseBindingDialog(EnterpriseBindingDialog enterpriseBindingDialog) {
    }

    @Override
    public void injectEnterpriseFragment(EnterpriseFragment enterpriseFragment) {
    }

    @Override
    public void injectFamilyAddFragment(FamilyAddFragment familyAddFragment) {
    }

    @Override
    public void injectFansFragment(FansFragment fansFragment) {
    }

    @Override
    public void injectFavoriteFragment(FavoriteFragment favoriteFragment) {
    }

    @Override
    public void injectFeedbackFragment(FeedbackFragment feedbackFragment) {
    }

    @Override
    public void injectFollowsFragment(FollowsFragment followsFragment) {
    }

    @Override
    public void injectGalleryFragment(GalleryFragment galleryFragment) {
    }

    @Override
    public void injectHDFragment(HDFragment hDFragment) {
    }

    @Override
    public void injectHDGalleryDialog(HDGalleryDialog hDGalleryDialog) {
    }

    @Override
    public void injectHDGalleryFragment(HDGalleryFragment hDGalleryFragment) {
    }

    @Override
    public void injectHDPhoneDialog(HDPhoneDialog hDPhoneDialog) {
    }

    @Override
    public void injectHDThirdPlatformDialog(HDThirdPlatformDialog hDThirdPlatformDialog) {
    }

    @Override
    public void injectHFormManagerFragment(HFormManagerFragment hFormManagerFragment) {
    }

    @Override
    public void injectHFormRentFragment(HFormRentFragment hFormRentFragment) {
    }

    @Override
    public void injectHFormSaleFragment(HFormSaleFragment hFormSaleFragment) {
    }

    @Override
    public void injectHHomeFragment(HHomeFragment hHomeFragment) {
    }

    @Override
    public void injectHPropertyListFragment(HPropertyListFragment hPropertyListFragment) {
    }

    @Override
    public void injectHSaleHomeFragment(HSaleHomeFragment hSaleHomeFragment) {
    }

    @Override
    public void injectHelpMeContactOwnerDialog(
        HelpMeContactOwnerDialog helpMeContactOwnerDialog) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectHomeFragmentNew(HomeFragmentNew homeFragmentNew) {
    }

    @Override
    public void injectHomepageFragment(HomepageFragment homepageFragment) {
    }

    @Override
    public void injectHouseCard1Fragment(HouseCard1Fragment houseCard1Fragment) {
    }

    @Override
    public void injectHouseCard2Fragment(HouseCard2Fragment houseCard2Fragment) {
    }

    @Override
    public void injectHouseCard3Fragment(HouseCard3Fragment houseCard3Fragment) {
    }

    @Override
    public void injectHouseDetailFragment(HouseDetailFragment houseDetailFragment) {
    }

    @Override
    public void injectHouseEditBillFragment(HouseEditBillFragment houseEditBillFragment) {
    }

    @Override
    public void injectHouseEditExtraInfoFragment(
        HouseEditExtraInfoFragment houseEditExtraInfoFragment) {
    }

    @Override
    public void injectHouseEditImageCategoryFragment(
        HouseEditImageCategoryFragment houseEditImageCategoryFragment) {
    }

    @Override
    public void injectHouseEditListFragment(HouseEditListFragment houseEditListFragment) {
    }

    @Override
    public void injectHouseListFragment(HouseListFragment houseListFragment) {
    }

    @Override
    public void injectHousePublishCategoryFragment(
        HousePublishCategoryFragment housePublishCategoryFragment) {
    }

    @Override
    public void injectHousePublishDetail2Fragment(
        HousePublishDetail2Fragment housePublishDetail2Fragment) {
    }

    @Override
    public void injectHousePublishDetail3Fragment(
        HousePublishDetail3Fragment housePublishDetail3Fragment) {
    }

    @Override
    public void injectHouseSearchFragment(HouseSearchFragment houseSearchFragment) {
    }

    @Override
    public void injectHuXingDetailFragment(HuXingDetailFragment huXingDetailFragment) {
    }

    @Override
    public void injectHuXingListFragment(HuXingListFragment huXingListFragment) {
    }

    @Override
    public void injectIntention1Fragment(Intention1Fragment intention1Fragment) {
    }

    @Override
    public void injectIntention2Fragment(Intention2Fragment intention2Fragment) {
    }

    @Override
    public void injectIntention3Fragment(Intention3Fragment intention3Fragment) {
    }

    @Override
    public void injectKitchenFragment(KitchenFragment kitchenFragment) {
    }

    @Override
    public void injectLaunchingFragment(LaunchingFragment launchingFragment) {
    }

    @Override
    public void injectLivingRoomFragment(LivingRoomFragment livingRoomFragment) {
    }

    @Override
    public void injectLogOffDialog(LogOffDialog logOffDialog) {
    }

    @Override
    public void injectLogoutDialog(LogoutDialog logoutDialog) {
    }

    @Override
    public void injectLouDongDetailFragment(LouDongDetailFragment louDongDetailFragment) {
    }

    @Override
    public void injectLouPanAlbumFragment(LouPanAlbumFragment louPanAlbumFragment) {
    }

    @Override
    public void injectMallFragment(MallFragment mallFragment) {
    }

    @Override
    public void injectMallFragmentNew(MallFragmentNew mallFragmentNew) {
    }

    @Override
    public void injectMapFragment(MapFragment mapFragment) {
    }

    @Override
    public void injectMyFilesFragment(MyFilesFragment myFilesFragment) {
    }

    @Override
    public void injectMyFragment(MyFragment myFragment) {
    }

    @Override
    public void injectMyHouseFragment(MyHouseFragment myHouseFragment) {
    }

    @Override
    public void injectMyServicesFragment(MyServicesFragment myServicesFragment) {
    }

    @Override
    public void injectNewsFragment(NewsFragment newsFragment) {
    }

    @Override
    public void injectNicknameFragment(NicknameFragment nicknameFragment) {
    }

    @Override
    public void injectNoDisturbFragment(NoDisturbFragment noDisturbFragment) {
    }

    @Override
    public void injectNoShowFragment(NoShowFragment noShowFragment) {
    }

    @Override
    public void injectNotificationFragment(NotificationFragment notificationFragment) {
    }

    @Override
    public void injectOfficialFragment(OfficialFragment officialFragment) {
    }

    @Override
    public void injectOrder1228Fragment(Order1228Fragment order1228Fragment) {
    }

    @Override
    public void injectOtherFragment(OtherFragment otherFragment) {
    }

    @Override
    public void injectPartnerFragment(PartnerFragment partnerFragment) {
    }

    @Override
    public void injectPartnerFragmentCopy(PartnerFragmentCopy partnerFragmentCopy) {
    }

    @Override
    public void injectPaymentFragment(PaymentFragment paymentFragment) {
    }

    /**
     * Two overloads share the name injectPdfFragment: this one takes the imported ui.contract
     * PdfFragment, and the next takes ui.file.PdfFragment by its full name. Java picks between
     * them by the argument's static type, and neither does anything.
     */
    @Override
    public void injectPdfFragment(PdfFragment pdfFragment) {
    }

    /**
     * The fully qualified parameter type keeps this overload apart from the ui.contract
     * PdfFragment version above. The body is empty.
     */
    @Override
    public void injectPdfFragment(com.obvitra.house.ui.file.PdfFragment pdfFragment) {
    }

    @Override
    public void injectPersonalDataFragment(PersonalDataFragment personalDataFragment) {
    }

    @Override
    public void injectPoiDetailInfoFragment(PoiDetailInfoFragment poiDetailInfoFragment) {
    }

    @Override
    public void injectPopularityListFragment(PopularityListFragment popularityListFragment) {
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
    }

    @Override
    public void injectProgress328Fragment(Progress328Fragment progress328Fragment) {
    }

    @Override
    public void injectQAListFragment(QAListFragment qAListFragment) {
    }

    @Override
    public void injectQAPublishFragment(QAPublishFragment qAPublishFragment) {
    }

    @Override
    public void injectQATopicFragment(QATopicFragment qATopicFragment) {
    }

    @Override
    public void injectQrCodeFragment(QrCodeFragment qrCodeFragment) {
    }

    @Override
    public void injectQualification1Fragment(Qualification1Fragment qualification1Fragment) {
    }

    @Override
    public void injectQualification2Fragment(Qualification2Fragment qualification2Fragment) {
    }

    @Override
    public void injectQualification3Fragment(Qualification3Fragment qualification3Fragment) {
    }

    @Override
    public void injectQualificationFragment(QualificationFragment qualificationFragment) {
    }

    @Override
    public void injectQualificationStateFragment(
        QualificationStateFragment qualificationStateFragment) {
    }

    @Override
    public void injectQueryFragment(QueryFragment queryFragment) {
    }

    @Override
    public void injectReferralListFragment(ReferralListFragment referralListFragment) {
    }

    @Override
    public void injectReplyDetailFragment(ReplyDetailFragment replyDetailFragment) {
    }

    @Override
    public void injectReportFragment(ReportFragment reportFragment) {
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
    }

    @Override
    public void injectSearchListFragment(SearchListFragment searchListFragment) {
    }

    @Override
    public void injectSendContractToEmailDialog(
        SendContractToEmailDialog sendContractToEmailDialog) {
    }

    @Override
    public void injectSendToEmailDialog(SendToEmailDialog sendToEmailDialog) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectShareDialog(ShareDialog shareDialog) {
    }

    @Override
    public void injectSoulFragment(SoulFragment soulFragment) {
    }

    @Override
    public void injectSquareDetailFragment(SquareDetailFragment squareDetailFragment) {
    }

    @Override
    public void injectSquareFragment(SquareFragment squareFragment) {
    }

    @Override
    public void injectSquarePublishFragment(SquarePublishFragment squarePublishFragment) {
    }

    @Override
    public void injectStateHouseFragment(StateHouseFragment stateHouseFragment) {
    }

    @Override
    public void injectStep1Fragment(Step1Fragment step1Fragment) {
    }

    @Override
    public void injectStep2Fragment(Step2Fragment step2Fragment) {
    }

    @Override
    public void injectStep3Fragment(Step3Fragment step3Fragment) {
    }

    /**
     * Overloaded by the next method: this one takes the imported ui.market.street
     * StreetDetailFragment, and the other takes the ui.street.detail class. Both have empty
     * bodies.
     */
    @Override
    public void injectStreetDetailFragment(StreetDetailFragment streetDetailFragment) {
    }

    /**
     * The fully qualified parameter type is what distinguishes this overload. It pairs with the
     * ui.street.detail StreetDetailViewModel that the view model map registers separately.
     */
    @Override
    public void injectStreetDetailFragment(
        com.obvitra.house.ui.street.detail.StreetDetailFragment streetDetailFragment) {
    }

    @Override
    public void injectStreetSearchFragment(StreetSearchFragment streetSearchFragment) {
    }

    @Override
    public void injectSubscribeFormFragment(SubscribeFormFragment subscribeFormFragment) {
    }

    @Override
    public void injectSubscribeFragment(SubscribeFragment subscribeFragment) {
    }

    @Override
    public void injectSystemFragment(SystemFragment systemFragment) {
    }

    @Override
    public void injectTZFragment(TZFragment tZFragment) {
    }

    @Override
    public void injectTaskListFragment(TaskListFragment taskListFragment) {
    }

    @Override
    public void injectTipOffsUploadFragment(TipOffsUploadFragment tipOffsUploadFragment) {
    }

    @Override
    public void injectToiletFragment(ToiletFragment toiletFragment) {
    }

    @Override
    public void injectTuiFangFormFragment(TuiFangFormFragment tuiFangFormFragment) {
    }

    @Override
    public void injectTuiFangListFragment(TuiFangListFragment tuiFangListFragment) {
    }

    @Override
    public void injectTuiFangSearchFragment(TuiFangSearchFragment tuiFangSearchFragment) {
    }

    @Override
    public void injectUpdateCheckDialog(UpdateCheckDialog updateCheckDialog) {
    }

    @Override
    public void injectVerifyCodeLoginFragment(VerifyCodeLoginFragment verifyCodeLoginFragment) {
    }

    @Override
    public void injectVideoFragment(VideoFragment videoFragment) {
    }

    @Override
    public void injectWebFragment(WebFragment webFragment) {
    }

    @Override
    public void injectWebFragmentCopy(WebFragmentCopy webFragmentCopy) {
    }

    @Override
    public void injectXiangMuXinXiFragment(XiangMuXinXiFragment xiangMuXinXiFragment) {
    }

    @Override
    public void injectXinFangDetailFragment(XinFangDetailFragment xinFangDetailFragment) {
    }

    @Override
    public void injectXinFangFragment(XinFangFragment xinFangFragment) {
    }

    @Override
    public void injectXinFangH5Dialog(XinFangH5Dialog xinFangH5Dialog) {
    }

    @Override
    public void injectXinFangYiXiangFragment(XinFangYiXiangFragment xinFangYiXiangFragment) {
    }
  }

  // Component for views attached directly to an activity. Like the fragment-hosted variant, it
  // holds only links to its ancestors and has nothing to inject.
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity-level component. It produces the view model factory from a fixed key set, opens
  // fragment, view and view model builders that carry this activity or its retained parent, and
  // has empty inject methods for the activities below.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed as the parent argument when fragment and view builders are created
     * from this component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Combines the key set from getViewModelKeys() with a new ViewModelCBuilder. The builder is
     * what later opens a ViewModelCImpl, and that component's getHiltViewModelMap holds the
     * providers that the keys select.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns one key per view model in this graph, each read from that class's KeyModule
     * provide() method. ImmutableSet.of silently drops duplicates, so two KeyModules returning the
     * same string would shrink the set without any error. A new set is built on every call;
     * nothing is cached.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // Entries follow the same order as provider ids 0 to 86 in ViewModelCImpl, with same-named
      // classes from different packages listed next to each other, for example the three
      // SearchViewModel keys that match ids 55, 56 and 57.
      return ImmutableSet.<String>of(AnXinPeiGouViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BaiDuMapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BookingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BottomNavigationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CenterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CircleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CommunityDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CommunityHouseListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CommunityOnSaleHouseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CommunityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContractViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContractsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CouponViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DingPanHouseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DistrictDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DistrictViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DongTaiViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EnterpriseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ErShouFangViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoriteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), H1228ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HFormRentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomepageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HotCommunityListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HouseCenterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HouseDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HouseResViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HouseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HuXingDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HuXingListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), IntentionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LatLngDistrictViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LouDongDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LouPanAlbumViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MallViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.obvitra.house.ui.viewmodel.MallViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.obvitra.house.ui.house.viewmodel.MoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyFilesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NewsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotifyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PartnerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PriceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.obvitra.house.ui.house.viewmodel.PriceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), Progress328ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QAListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QAPublishViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QualificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.obvitra.house.ui.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.obvitra.house.ui.viewmodel.SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SecondHandHouseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ServiceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SortViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.obvitra.house.ui.house.viewmodel.SortViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SoulViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SquareDetail2ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SquareDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SquareViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StateHouseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StreetDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.obvitra.house.ui.street.detail.StreetDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StreetSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StreetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubscribeFormViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubscribeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SubwayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TuiFangFormViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TuiFangListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TuiFangSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TypeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WebViewModel_HiltModules_KeyModule_ProvideFactory.provide(), XiangMuXinXiViewModel_HiltModules_KeyModule_ProvideFactory.provide(), XinFangDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), XinFangH5ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), XinFangViewModel_HiltModules_KeyModule_ProvideFactory.provide(), XinFangYiXiangViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ZiXunViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Returns a builder tied to this activity's retained parent. Callers must still set a
     * SavedStateHandle and a ViewModelLifecycle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each call returns a new builder carrying this activity, so fragments attached to one
     * activity share its ancestors but get separate FragmentCImpl instances.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Opens the activity-hosted view component; the builder needs a View before build().
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Two injectH5Activity overloads exist: this one takes the imported esign H5Activity, and the
     * next takes ui.web.H5Activity by its full name. Overload choice follows the argument's static
     * type, and both bodies are empty.
     */
    @Override
    public void injectH5Activity(H5Activity h5Activity) {
    }

    @Override
    public void injectH5Activity(com.obvitra.house.ui.web.H5Activity h5Activity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    /**
     * MainActivity and UniActivity are not imported, so they resolve from this class's own
     * package. Like the other activity inject methods here, these set nothing.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectUniActivity(UniActivity uniActivity) {
    }

    @Override
    public void injectWebActivity(WebActivity webActivity) {
    }
  }

  // View model component. initialize(...) binds one SwitchingProvider per view model id,
  // getHiltViewModelMap exposes those providers by fully qualified class name, and the private
  // repository helpers build a fresh repository around the singleton Webservice whenever a view
  // model needs one.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Kept as a field because SwitchingProvider reads it directly when it constructs any view
     * model. It is fixed for the component's lifetime, so view models built from one component
     * receive the same handle.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference captured by every SwitchingProvider created in initialize(...), which is how
     * get() reaches savedStateHandle and the repository helpers.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Like the other provider fields here, it is filled once by initialize(...) during
     * construction. It is not wrapped in DoubleCheck, so every get() constructs a new view model.
     */
    private Provider<AnXinPeiGouViewModel> anXinPeiGouViewModelProvider;

    private Provider<BaiDuMapViewModel> baiDuMapViewModelProvider;

    private Provider<BookingViewModel> bookingViewModelProvider;

    private Provider<BottomNavigationViewModel> bottomNavigationViewModelProvider;

    private Provider<CenterViewModel> centerViewModelProvider;

    private Provider<CircleViewModel> circleViewModelProvider;

    private Provider<CommunityDetailViewModel> communityDetailViewModelProvider;

    private Provider<CommunityHouseListViewModel> communityHouseListViewModelProvider;

    private Provider<CommunityOnSaleHouseViewModel> communityOnSaleHouseViewModelProvider;

    private Provider<CommunityViewModel> communityViewModelProvider;

    private Provider<ContractViewModel> contractViewModelProvider;

    private Provider<ContractsViewModel> contractsViewModelProvider;

    private Provider<CouponViewModel> couponViewModelProvider;

    private Provider<DingPanHouseViewModel> dingPanHouseViewModelProvider;

    private Provider<DistrictDetailViewModel> districtDetailViewModelProvider;

    private Provider<DistrictViewModel> districtViewModelProvider;

    private Provider<DongTaiViewModel> dongTaiViewModelProvider;

    private Provider<EnterpriseViewModel> enterpriseViewModelProvider;

    private Provider<ErShouFangViewModel> erShouFangViewModelProvider;

    private Provider<FavoriteViewModel> favoriteViewModelProvider;

    private Provider<H1228ViewModel> h1228ViewModelProvider;

    private Provider<HFormRentViewModel> hFormRentViewModelProvider;

    private Provider<HistoryViewModel> historyViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<HomepageViewModel> homepageViewModelProvider;

    private Provider<HotCommunityListViewModel> hotCommunityListViewModelProvider;

    private Provider<HouseCenterViewModel> houseCenterViewModelProvider;

    private Provider<HouseDetailViewModel> houseDetailViewModelProvider;

    private Provider<HouseResViewModel> houseResViewModelProvider;

    private Provider<HouseViewModel> houseViewModelProvider;

    private Provider<HuXingDetailViewModel> huXingDetailViewModelProvider;

    private Provider<HuXingListViewModel> huXingListViewModelProvider;

    private Provider<IntentionViewModel> intentionViewModelProvider;

    private Provider<LatLngDistrictViewModel> latLngDistrictViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<LouDongDetailViewModel> louDongDetailViewModelProvider;

    private Provider<LouPanAlbumViewModel> louPanAlbumViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MallViewModel> mallViewModelProvider;

    /**
     * The numeric suffix separates same-named classes from different packages. This field serves
     * com.obvitra.house.ui.viewmodel.MallViewModel, while mallViewModelProvider serves the ui.mall
     * class.
     */
    private Provider<com.obvitra.house.ui.viewmodel.MallViewModel> mallViewModelProvider2;

    private Provider<MapViewModel> mapViewModelProvider;

    private Provider<MoreViewModel> moreViewModelProvider;

    /**
     * Serves the ui.house.viewmodel MoreViewModel (id 42); the unsuffixed field serves the
     * ui.community.viewmodel class (id 41). Both receive the same singleton FilterRepository.
     */
    private Provider<com.obvitra.house.ui.house.viewmodel.MoreViewModel> moreViewModelProvider2;

    private Provider<MyFilesViewModel> myFilesViewModelProvider;

    private Provider<MyViewModel> myViewModelProvider;

    private Provider<NewsViewModel> newsViewModelProvider;

    private Provider<NotifyViewModel> notifyViewModelProvider;

    private Provider<OrderViewModel> orderViewModelProvider;

    private Provider<PartnerViewModel> partnerViewModelProvider;

    private Provider<PriceViewModel> priceViewModelProvider;

    private Provider<com.obvitra.house.ui.house.viewmodel.PriceViewModel> priceViewModelProvider2;

    private Provider<Progress328ViewModel> progress328ViewModelProvider;

    private Provider<QAListViewModel> qAListViewModelProvider;

    private Provider<QAPublishViewModel> qAPublishViewModelProvider;

    private Provider<QualificationViewModel> qualificationViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    /**
     * Serves the ui.search SearchViewModel (id 56), which needs more repositories than the
     * ui.house.search variant behind the unsuffixed field.
     */
    private Provider<com.obvitra.house.ui.search.SearchViewModel> searchViewModelProvider2;

    /**
     * Third SearchViewModel variant, from ui.viewmodel (id 57); it takes the search and QA
     * repositories but no XinFangRepository.
     */
    private Provider<com.obvitra.house.ui.viewmodel.SearchViewModel> searchViewModelProvider3;

    private Provider<SecondHandHouseViewModel> secondHandHouseViewModelProvider;

    private Provider<ServiceViewModel> serviceViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SortViewModel> sortViewModelProvider;

    private Provider<com.obvitra.house.ui.house.viewmodel.SortViewModel> sortViewModelProvider2;

    private Provider<SoulViewModel> soulViewModelProvider;

    private Provider<SquareDetail2ViewModel> squareDetail2ViewModelProvider;

    private Provider<SquareDetailViewModel> squareDetailViewModelProvider;

    private Provider<SquareViewModel> squareViewModelProvider;

    private Provider<StateHouseViewModel> stateHouseViewModelProvider;

    private Provider<StreetDetailViewModel> streetDetailViewModelProvider;

    private Provider<com.obvitra.house.ui.street.detail.StreetDetailViewModel> streetDetailViewModelProvider2;

    private Provider<StreetSearchViewModel> streetSearchViewModelProvider;

    private Provider<StreetViewModel> streetViewModelProvider;

    private Provider<SubscribeFormViewModel> subscribeFormViewModelProvider;

    private Provider<SubscribeViewModel> subscribeViewModelProvider;

    private Provider<SubwayViewModel> subwayViewModelProvider;

    private Provider<TuiFangFormViewModel> tuiFangFormViewModelProvider;

    private Provider<TuiFangListViewModel> tuiFangListViewModelProvider;

    private Provider<TuiFangSearchViewModel> tuiFangSearchViewModelProvider;

    private Provider<TypeViewModel> typeViewModelProvider;

    private Provider<UserViewModel> userViewModelProvider;

    private Provider<WebViewModel> webViewModelProvider;

    private Provider<XiangMuXinXiViewModel> xiangMuXinXiViewModelProvider;

    private Provider<XinFangDetailViewModel> xinFangDetailViewModelProvider;

    private Provider<XinFangH5ViewModel> xinFangH5ViewModelProvider;

    private Provider<XinFangViewModel> xinFangViewModelProvider;

    private Provider<XinFangYiXiangViewModel> xinFangYiXiangViewModelProvider;

    private Provider<ZiXunViewModel> ziXunViewModelProvider;

    /**
     * Stores the parents and the handle before initialize(...) runs, because the switching
     * providers it creates capture this component and later read savedStateHandle from it.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * The repository helpers are not cached: each call creates a new repository with new. Two view
     * models built from one component therefore get separate repository instances, and only the
     * Webservice passed in is shared, because it comes from the singleton DoubleCheck provider.
     */
    private MallRepository mallRepository() {
      // The first Webservice request anywhere in the graph triggers the lazy chain from Webservice
      // to Retrofit to OkHttpClient in the singleton component; later calls get the cached
      // Webservice.
      return new MallRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * Called by the AnXinPeiGou, HouseDetail, SquareDetail, Web and XinFangDetail cases, each
     * receiving its own ShareRepository.
     */
    private ShareRepository shareRepository() {
      return new ShareRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * Used by ids 1, 7, 40 and 69. Note that the ui.street.detail StreetDetailViewModel takes this
     * map repository, while the ui.market one takes marketRepository().
     */
    private MapRepository mapRepository() {
      return new MapRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private BookingRepository bookingRepository() {
      return new BookingRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * Used by BottomNavigationViewModel, MyViewModel and QAPublishViewModel, each with a separate
     * instance.
     */
    private MyRepository myRepository() {
      return new MyRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * Used by CenterViewModel, CommunityDetailViewModel, H1228ViewModel and HFormRentViewModel,
     * each of which gets its own instance.
     */
    private H1228Repository h1228Repository() {
      return new H1228Repository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * Requested by ten view model cases (4, 13, 23, 63, 70, 71, 73, 74, 75 and 76). None of them
     * shares a HomeRepository with another, because each call creates a new one.
     */
    private HomeRepository homeRepository() {
      return new HomeRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * CircleRepository here is the one from data.repository.old, and CircleViewModel (id 5) is its
     * only caller.
     */
    private CircleRepository circleRepository() {
      return new CircleRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private CommunityRepository communityRepository() {
      return new CommunityRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * Shared by type, not by instance, between ContractsViewModel and MyFilesViewModel.
     */
    private DataDownloadRepository dataDownloadRepository() {
      return new DataDownloadRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private CouponRepository couponRepository() {
      return new CouponRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * Feeds the ui.market DistrictDetailViewModel and StreetDetailViewModel (ids 14 and 68).
     */
    private MarketRepository marketRepository() {
      return new MarketRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private EnterpriseRepository enterpriseRepository() {
      return new EnterpriseRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * Requested by ten cases (18, 19, 22, 23, 26, 29, 58, 67, 71 and 84), each getting a fresh
     * HouseOldRepository over the shared Webservice.
     */
    private HouseOldRepository houseOldRepository() {
      return new HouseOldRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private NewsRepository newsRepository() {
      return new NewsRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private SocialRepository socialRepository() {
      return new SocialRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private HouseDetailRepository houseDetailRepository() {
      return new HouseDetailRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private HouseResRepository houseResRepository() {
      return new HouseResRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * HouseRepository here comes from data.repository.old and is distinct from HouseOldRepository
     * above; only IntentionViewModel (id 32) uses it.
     */
    private HouseRepository houseRepository() {
      return new HouseRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private LoginRepository loginRepository() {
      return new LoginRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * MainViewModel (id 37) is the only caller of this helper.
     */
    private MainRepository mainRepository() {
      return new MainRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private NotifyRepository notifyRepository() {
      return new NotifyRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private OrderRepository orderRepository() {
      return new OrderRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private PartnerRepository partnerRepository() {
      return new PartnerRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private QualificationRepository qualificationRepository() {
      return new QualificationRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * Used by the three SearchViewModel variants and by TuiFangSearchViewModel, each with its own
     * instance.
     */
    private SearchRepository searchRepository() {
      return new SearchRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * Used by SquareDetail2ViewModel and SquareDetailViewModel; the two never share a
     * SquareDetailRepository instance.
     */
    private SquareDetailRepository squareDetailRepository() {
      return new SquareDetailRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    private SquareRepository squareRepository() {
      return new SquareRepository(singletonCImpl.provideWebserviceProvider.get());
    }

    /**
     * Assigns ids 0 to 86 in the same order as the switch in SwitchingProvider.get(). The id is
     * the only link between a field and the class it constructs, so changing an id here without
     * the matching case rebinds the field to a different view model. The erased (T) cast would not
     * catch that until the caller uses the object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // For example, anXinPeiGouViewModelProvider.get() reaches case 0, which builds
      // AnXinPeiGouViewModel from the shared handle, a new MallRepository, a new ShareRepository
      // and the application Context.
      this.anXinPeiGouViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.baiDuMapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.bookingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.bottomNavigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.centerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.circleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.communityDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.communityHouseListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.communityOnSaleHouseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.communityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.contractViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.contractsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.couponViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.dingPanHouseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.districtDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.districtViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.dongTaiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.enterpriseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.erShouFangViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.favoriteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.h1228ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.hFormRentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.historyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.homepageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.hotCommunityListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.houseCenterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.houseDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.houseResViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.houseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.huXingDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.huXingListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.intentionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.latLngDistrictViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.louDongDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.louPanAlbumViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.mallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      // Id 39 sits right after the ui.mall MallViewModel's id 38, keeping the same-named pair
      // adjacent, as in the key set and the map.
      this.mallViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.mapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.moreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.moreViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.myFilesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.myViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.newsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.notifyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.orderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.partnerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.priceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.priceViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.progress328ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.qAListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.qAPublishViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.qualificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.searchViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.searchViewModelProvider3 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.secondHandHouseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.serviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.sortViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.sortViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.soulViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63);
      this.squareDetail2ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.squareDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65);
      this.squareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66);
      this.stateHouseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 67);
      this.streetDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 68);
      this.streetDetailViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 69);
      this.streetSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 70);
      this.streetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 71);
      this.subscribeFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 72);
      this.subscribeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 73);
      this.subwayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 74);
      this.tuiFangFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 75);
      this.tuiFangListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 76);
      this.tuiFangSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 77);
      this.typeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 78);
      this.userViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 79);
      this.webViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 80);
      this.xiangMuXinXiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 81);
      this.xinFangDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 82);
      this.xinFangH5ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 83);
      this.xinFangViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 84);
      this.xinFangYiXiangViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 85);
      // The last id is 86, so the switch has 87 cases and the map below is presized for 87. Adding
      // a view model therefore means a new field, a new id here, a matching case, a map entry and
      // a key in getViewModelKeys.
      this.ziXunViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 86);
    }

    /**
     * Builds a new ImmutableMap on every call, keyed by fully qualified class name. The raw
     * (Provider) casts widen each Provider of a concrete view model to Provider<ViewModel>, which
     * the generic types would otherwise reject. Guava's builder throws IllegalArgumentException
     * from build() if two puts use the same key, so each name must be unique; the expected size
     * only presizes the builder and does not cap it.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Example lookup: the key com.obvitra.house.ui.search.SearchViewModel returns
      // searchViewModelProvider2. Its get() reaches case 56 and passes a new SearchRepository, the
      // singleton QARepository and the result of xinFangRepository().
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(87).put("com.obvitra.house.ui.home.anxin328.AnXinPeiGouViewModel", ((Provider) anXinPeiGouViewModelProvider)).put("com.obvitra.house.ui.map.BaiDuMapViewModel", ((Provider) baiDuMapViewModelProvider)).put("com.obvitra.house.ui.viewmodel.BookingViewModel", ((Provider) bookingViewModelProvider)).put("com.obvitra.house.ui.main.BottomNavigationViewModel", ((Provider) bottomNavigationViewModelProvider)).put("com.obvitra.house.ui.viewmodel.CenterViewModel", ((Provider) centerViewModelProvider)).put("com.obvitra.house.ui.viewmodel.old.CircleViewModel", ((Provider) circleViewModelProvider)).put("com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel", ((Provider) communityDetailViewModelProvider)).put("com.obvitra.house.ui.map.viewmodel.CommunityHouseListViewModel", ((Provider) communityHouseListViewModelProvider)).put("com.obvitra.house.ui.community.viewmodel.CommunityOnSaleHouseViewModel", ((Provider) communityOnSaleHouseViewModelProvider)).put("com.obvitra.house.ui.community.viewmodel.CommunityViewModel", ((Provider) communityViewModelProvider)).put("com.obvitra.house.ui.contract.ContractViewModel", ((Provider) contractViewModelProvider)).put("com.obvitra.house.ui.viewmodel.ContractsViewModel", ((Provider) contractsViewModelProvider)).put("com.obvitra.house.ui.my.coupon.CouponViewModel", ((Provider) couponViewModelProvider)).put("com.obvitra.house.ui.pan.DingPanHouseViewModel", ((Provider) dingPanHouseViewModelProvider)).put("com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel", ((Provider) districtDetailViewModelProvider)).put("com.obvitra.house.ui.house.viewmodel.DistrictViewModel", ((Provider) districtViewModelProvider)).put("com.obvitra.house.ui.house.firsthand.detail.DongTaiViewModel", ((Provider) dongTaiViewModelProvider)).put("com.obvitra.house.ui.viewmodel.EnterpriseViewModel", ((Provider) enterpriseViewModelProvider)).put("com.obvitra.house.ui.house.ErShouFangViewModel", ((Provider) erShouFangViewModelProvider)).put("com.obvitra.house.ui.viewmodel.FavoriteViewModel", ((Provider) favoriteViewModelProvider)).put("com.obvitra.house.ui.viewmodel.H1228ViewModel", ((Provider) h1228ViewModelProvider)).put("com.obvitra.house.ui.publish.HFormRentViewModel", ((Provider) hFormRentViewModelProvider)).put("com.obvitra.house.ui.viewmodel.HistoryViewModel", ((Provider) historyViewModelProvider)).put("com.obvitra.house.ui.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.obvitra.house.ui.viewmodel.HomepageViewModel", ((Provider) homepageViewModelProvider)).put("com.obvitra.house.ui.community.viewmodel.HotCommunityListViewModel", ((Provider) hotCommunityListViewModelProvider)).put("com.obvitra.house.ui.house.viewmodel.HouseCenterViewModel", ((Provider) houseCenterViewModelProvider)).put("com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel", ((Provider) houseDetailViewModelProvider)).put("com.obvitra.house.ui.viewmodel.HouseResViewModel", ((Provider) houseResViewModelProvider)).put("com.obvitra.house.ui.house.viewmodel.HouseViewModel", ((Provider) houseViewModelProvider)).put("com.obvitra.house.ui.house.firsthand.detail.HuXingDetailViewModel", ((Provider) huXingDetailViewModelProvider)).put("com.obvitra.house.ui.house.firsthand.detail.HuXingListViewModel", ((Provider) huXingListViewModelProvider)).put("com.obvitra.house.ui.viewmodel.old.IntentionViewModel", ((Provider) intentionViewModelProvider)).put("com.obvitra.house.ui.house.viewmodel.LatLngDistrictViewModel", ((Provider) latLngDistrictViewModelProvider)).put("com.obvitra.house.ui.viewmodel.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.obvitra.house.ui.house.firsthand.detail.LouDongDetailViewModel", ((Provider) louDongDetailViewModelProvider)).put("com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel", ((Provider) louPanAlbumViewModelProvider)).put("com.obvitra.house.ui.viewmodel.MainViewModel", ((Provider) mainViewModelProvider)).put("com.obvitra.house.ui.mall.MallViewModel", ((Provider) mallViewModelProvider)).put("com.obvitra.house.ui.viewmodel.MallViewModel", ((Provider) mallViewModelProvider2)).put("com.obvitra.house.ui.map.viewmodel.MapViewModel", ((Provider) mapViewModelProvider)).put("com.obvitra.house.ui.community.viewmodel.MoreViewModel", ((Provider) moreViewModelProvider)).put("com.obvitra.house.ui.house.viewmodel.MoreViewModel", ((Provider) moreViewModelProvider2)).put("com.obvitra.house.ui.file.MyFilesViewModel", ((Provider) myFilesViewModelProvider)).put("com.obvitra.house.ui.my.MyViewModel", ((Provider) myViewModelProvider)).put("com.obvitra.house.ui.viewmodel.NewsViewModel", ((Provider) newsViewModelProvider)).put("com.obvitra.house.ui.viewmodel.NotifyViewModel", ((Provider) notifyViewModelProvider)).put("com.obvitra.house.ui.viewmodel.OrderViewModel", ((Provider) orderViewModelProvider)).put("com.obvitra.house.ui.viewmodel.PartnerViewModel", ((Provider) partnerViewModelProvider)).put("com.obvitra.house.ui.community.viewmodel.PriceViewModel", ((Provider) priceViewModelProvider)).put("com.obvitra.house.ui.house.viewmodel.PriceViewModel", ((Provider) priceViewModelProvider2)).put("com.obvitra.house.ui.service.Progress328ViewModel", ((Provider) progress328ViewModelProvider)).put("com.obvitra.house.ui.viewmodel.QAListViewModel", ((Provider) qAListViewModelProvider)).put("com.obvitra.house.ui.viewmodel.QAPublishViewModel", ((Provider) qAPublishViewModelProvider)).put("com.obvitra.house.ui.viewmodel.QualificationViewModel", ((Provider) qualificationViewModelProvider)).put("com.obvitra.house.ui.house.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.obvitra.house.ui.search.SearchViewModel", ((Provider) searchViewModelProvider2)).put("com.obvitra.house.ui.viewmodel.SearchViewModel", ((Provider) searchViewModelProvider3)).put("com.obvitra.house.ui.house.center.SecondHandHouseViewModel", ((Provider) secondHandHouseViewModelProvider)).put("com.obvitra.house.ui.viewmodel.ServiceViewModel", ((Provider) serviceViewModelProvider)).put("com.obvitra.house.ui.viewmodel.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.obvitra.house.ui.community.viewmodel.SortViewModel", ((Provider) sortViewModelProvider)).put("com.obvitra.house.ui.house.viewmodel.SortViewModel", ((Provider) sortViewModelProvider2)).put("com.obvitra.house.ui.home.soul.SoulViewModel", ((Provider) soulViewModelProvider)).put("com.obvitra.house.ui.viewmodel.SquareDetail2ViewModel", ((Provider) squareDetail2ViewModelProvider)).put("com.obvitra.house.ui.viewmodel.SquareDetailViewModel", ((Provider) squareDetailViewModelProvider)).put("com.obvitra.house.ui.viewmodel.SquareViewModel", ((Provider) squareViewModelProvider)).put("com.obvitra.house.ui.house.viewmodel.StateHouseViewModel", ((Provider) stateHouseViewModelProvider)).put("com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel", ((Provider) streetDetailViewModelProvider)).put("com.obvitra.house.ui.street.detail.StreetDetailViewModel", ((Provider) streetDetailViewModelProvider2)).put("com.obvitra.house.ui.market.street.StreetSearchViewModel", ((Provider) streetSearchViewModelProvider)).put("com.obvitra.house.ui.home.StreetViewModel", ((Provider) streetViewModelProvider)).put("com.obvitra.house.ui.home.subcribe.form.SubscribeFormViewModel", ((Provider) subscribeFormViewModelProvider)).put("com.obvitra.house.ui.home.subcribe.SubscribeViewModel", ((Provider) subscribeViewModelProvider)).put("com.obvitra.house.ui.home.recommend.SubwayViewModel", ((Provider) subwayViewModelProvider)).put("com.obvitra.house.ui.home.recommend.TuiFangFormViewModel", ((Provider) tuiFangFormViewModelProvider)).put("com.obvitra.house.ui.home.recommend.TuiFangListViewModel", ((Provider) tuiFangListViewModelProvider)).put("com.obvitra.house.ui.home.recommend.TuiFangSearchViewModel", ((Provider) tuiFangSearchViewModelProvider)).put("com.obvitra.house.ui.house.viewmodel.TypeViewModel", ((Provider) typeViewModelProvider)).put("com.obvitra.house.ui.viewmodel.UserViewModel", ((Provider) userViewModelProvider)).put("com.obvitra.house.ui.viewmodel.WebViewModel", ((Provider) webViewModelProvider)).put("com.obvitra.house.ui.house.firsthand.detail.XiangMuXinXiViewModel", ((Provider) xiangMuXinXiViewModelProvider)).put("com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel", ((Provider) xinFangDetailViewModelProvider)).put("com.obvitra.house.ui.house.firsthand.detail.XinFangH5ViewModel", ((Provider) xinFangH5ViewModelProvider)).put("com.obvitra.house.ui.house.firsthand.XinFangViewModel", ((Provider) xinFangViewModelProvider)).put("com.obvitra.house.ui.house.firsthand.detail.XinFangYiXiangViewModel", ((Provider) xinFangYiXiangViewModelProvider)).put("com.obvitra.house.ui.news.ZiXunViewModel", ((Provider) ziXunViewModelProvider)).build();
    }

    /**
     * One Provider class stands in for 87 separate factories. Each instance remembers an id and
     * the components it reads from, and get() switches on that id to call the right constructor. A
     * new object comes back from every get(); keeping one instance per screen is left to whatever
     * stores the view model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction. Valid values are 0 to 86; any other value makes get() throw an
       * AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The (T) casts are unchecked and erased, so they never fail here. A wrong id only shows up
       * as a ClassCastException where the caller uses the result as its expected type.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // The Context is fetched through the application module's static factory on each
          // construction, so the view model receives the module's application Context rather than
          // an Activity.
          case 0: // com.obvitra.house.ui.home.anxin328.AnXinPeiGouViewModel 
          return (T) new AnXinPeiGouViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.mallRepository(), viewModelCImpl.shareRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // mapRepository() builds a new MapRepository here; cases 7, 40 and 69 call it as well,
          // each getting its own instance.
          case 1: // com.obvitra.house.ui.map.BaiDuMapViewModel 
          return (T) new BaiDuMapViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.mapRepository());

          case 2: // com.obvitra.house.ui.viewmodel.BookingViewModel 
          return (T) new BookingViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.bookingRepository());

          // Besides the handle, it combines a fresh MyRepository with the application Context,
          // like MyViewModel in case 44.
          case 3: // com.obvitra.house.ui.main.BottomNavigationViewModel 
          return (T) new BottomNavigationViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.myRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Mixes per-view-model repositories with a singleton. h1228Repository() and
          // homeRepository() are new objects, while qARepositoryProvider.get() returns the one
          // cached QARepository, so any state it holds is shared with the CommunityDetail, QAList,
          // QAPublish and two search view models that also take it.
          case 4: // com.obvitra.house.ui.viewmodel.CenterViewModel 
          return (T) new CenterViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.h1228Repository(), viewModelCImpl.homeRepository(), singletonCImpl.qARepositoryProvider.get());

          case 5: // com.obvitra.house.ui.viewmodel.old.CircleViewModel 
          return (T) new CircleViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.circleRepository());

          // The argument order differs from CenterViewModel: the singleton QARepository sits
          // between two fresh repositories, community first and H1228 last.
          case 6: // com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel 
          return (T) new CommunityDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.communityRepository(), singletonCImpl.qARepositoryProvider.get(), viewModelCImpl.h1228Repository());

          case 7: // com.obvitra.house.ui.map.viewmodel.CommunityHouseListViewModel 
          return (T) new CommunityHouseListViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.mapRepository());

          case 8: // com.obvitra.house.ui.community.viewmodel.CommunityOnSaleHouseViewModel 
          return (T) new CommunityOnSaleHouseViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.communityRepository());

          case 9: // com.obvitra.house.ui.community.viewmodel.CommunityViewModel 
          return (T) new CommunityViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.communityRepository());

          // ContractRepository comes from the singleton component's contractRepository(), which
          // calls the module factory with the shared Webservice and the shared external
          // CoroutineScope. MyViewModel in case 44 uses the same method.
          case 10: // com.obvitra.house.ui.contract.ContractViewModel 
          return (T) new ContractViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.contractRepository());

          case 11: // com.obvitra.house.ui.viewmodel.ContractsViewModel 
          return (T) new ContractsViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.dataDownloadRepository());

          case 12: // com.obvitra.house.ui.my.coupon.CouponViewModel 
          return (T) new CouponViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.couponRepository());

          case 13: // com.obvitra.house.ui.pan.DingPanHouseViewModel 
          return (T) new DingPanHouseViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.homeRepository());

          case 14: // com.obvitra.house.ui.market.viewmodel.DistrictDetailViewModel 
          return (T) new DistrictDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.marketRepository());

          // FilterRepository is a DoubleCheck singleton, so this view model and the other filter
          // users (cases 33, 41, 42, 49, 50, 61, 62, 72, 74, 75, 78, 84 and 85) all hold the same
          // instance and see each other's changes to it.
          case 15: // com.obvitra.house.ui.house.viewmodel.DistrictViewModel 
          return (T) new DistrictViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get());

          // xinFangRepository() belongs to the singleton component but is not wrapped in
          // DoubleCheck, so the XinFangModule factory method runs again on each call.
          case 16: // com.obvitra.house.ui.house.firsthand.detail.DongTaiViewModel 
          return (T) new DongTaiViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.xinFangRepository());

          case 17: // com.obvitra.house.ui.viewmodel.EnterpriseViewModel 
          return (T) new EnterpriseViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.enterpriseRepository());

          case 18: // com.obvitra.house.ui.house.ErShouFangViewModel 
          return (T) new ErShouFangViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.houseOldRepository());

          // FavoriteViewModel takes the same HouseOldRepository type as ErShouFangViewModel but
          // from a separate call, so the two never share an instance.
          case 19: // com.obvitra.house.ui.viewmodel.FavoriteViewModel 
          return (T) new FavoriteViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.houseOldRepository());

          case 20: // com.obvitra.house.ui.viewmodel.H1228ViewModel 
          return (T) new H1228ViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.h1228Repository());

          case 21: // com.obvitra.house.ui.publish.HFormRentViewModel 
          return (T) new HFormRentViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.h1228Repository());

          case 22: // com.obvitra.house.ui.viewmodel.HistoryViewModel 
          return (T) new HistoryViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.houseOldRepository());

          // HomeViewModel and StreetViewModel (case 71) take the same four repositories in the
          // same order: home, houseOld, news and XinFang. Changing one constructor's order means
          // checking the other's as well.
          case 23: // com.obvitra.house.ui.home.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.homeRepository(), viewModelCImpl.houseOldRepository(), viewModelCImpl.newsRepository(), singletonCImpl.xinFangRepository());

          case 24: // com.obvitra.house.ui.viewmodel.HomepageViewModel 
          return (T) new HomepageViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.socialRepository());

          case 25: // com.obvitra.house.ui.community.viewmodel.HotCommunityListViewModel 
          return (T) new HotCommunityListViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.communityRepository());

          case 26: // com.obvitra.house.ui.house.viewmodel.HouseCenterViewModel 
          return (T) new HouseCenterViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.houseOldRepository());

          // Pairs a new HouseDetailRepository with a new ShareRepository; QAPublishViewModel in
          // case 53 also builds its own HouseDetailRepository.
          case 27: // com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel 
          return (T) new HouseDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.houseDetailRepository(), viewModelCImpl.shareRepository());

          case 28: // com.obvitra.house.ui.viewmodel.HouseResViewModel 
          return (T) new HouseResViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.houseResRepository());

          case 29: // com.obvitra.house.ui.house.viewmodel.HouseViewModel 
          return (T) new HouseViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.houseOldRepository());

          case 30: // com.obvitra.house.ui.house.firsthand.detail.HuXingDetailViewModel 
          return (T) new HuXingDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.xinFangRepository());

          case 31: // com.obvitra.house.ui.house.firsthand.detail.HuXingListViewModel 
          return (T) new HuXingListViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.xinFangRepository());

          // The only case that calls houseRepository(), the old-package HouseRepository helper.
          case 32: // com.obvitra.house.ui.viewmodel.old.IntentionViewModel 
          return (T) new IntentionViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.houseRepository());

          case 33: // com.obvitra.house.ui.house.viewmodel.LatLngDistrictViewModel 
          return (T) new LatLngDistrictViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get());

          case 34: // com.obvitra.house.ui.viewmodel.LoginViewModel 
          return (T) new LoginViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.loginRepository());

          case 35: // com.obvitra.house.ui.house.firsthand.detail.LouDongDetailViewModel 
          return (T) new LouDongDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.xinFangRepository());

          case 36: // com.obvitra.house.ui.house.firsthand.detail.LouPanAlbumViewModel 
          return (T) new LouPanAlbumViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.xinFangRepository());

          case 37: // com.obvitra.house.ui.viewmodel.MainViewModel 
          return (T) new MainViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.mainRepository());

          // Cases 38 and 39 build two different MallViewModel classes with identical arguments.
          // The map key's package name is the only thing that picks between them.
          case 38: // com.obvitra.house.ui.mall.MallViewModel 
          return (T) new MallViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.mallRepository());

          case 39: // com.obvitra.house.ui.viewmodel.MallViewModel 
          return (T) new com.obvitra.house.ui.viewmodel.MallViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.mallRepository());

          case 40: // com.obvitra.house.ui.map.viewmodel.MapViewModel 
          return (T) new MapViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.mapRepository());

          // Cases 41 and 42 have the same pattern: same simple name, different packages, and both
          // get the cached FilterRepository.
          case 41: // com.obvitra.house.ui.community.viewmodel.MoreViewModel 
          return (T) new MoreViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get());

          case 42: // com.obvitra.house.ui.house.viewmodel.MoreViewModel 
          return (T) new com.obvitra.house.ui.house.viewmodel.MoreViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get());

          case 43: // com.obvitra.house.ui.file.MyFilesViewModel 
          return (T) new MyFilesViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.dataDownloadRepository());

          // MyViewModel draws from both levels. myRepository() and enterpriseRepository() are new,
          // contractRepository() runs the ContractModule factory with the shared Webservice and
          // scope, and the Context comes from the application module.
          case 44: // com.obvitra.house.ui.my.MyViewModel 
          return (T) new MyViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.myRepository(), viewModelCImpl.enterpriseRepository(), singletonCImpl.contractRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 45: // com.obvitra.house.ui.viewmodel.NewsViewModel 
          return (T) new NewsViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.newsRepository());

          case 46: // com.obvitra.house.ui.viewmodel.NotifyViewModel 
          return (T) new NotifyViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.notifyRepository());

          case 47: // com.obvitra.house.ui.viewmodel.OrderViewModel 
          return (T) new OrderViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.orderRepository());

          case 48: // com.obvitra.house.ui.viewmodel.PartnerViewModel 
          return (T) new PartnerViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.partnerRepository());

          case 49: // com.obvitra.house.ui.community.viewmodel.PriceViewModel 
          return (T) new PriceViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get());

          case 50: // com.obvitra.house.ui.house.viewmodel.PriceViewModel 
          return (T) new com.obvitra.house.ui.house.viewmodel.PriceViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get());

          // Progress328ViewModel, OrderViewModel (case 47) and ServiceViewModel (case 59) each get
          // a separate OrderRepository.
          case 51: // com.obvitra.house.ui.service.Progress328ViewModel 
          return (T) new Progress328ViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.orderRepository());

          case 52: // com.obvitra.house.ui.viewmodel.QAListViewModel 
          return (T) new QAListViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.qARepositoryProvider.get());

          // Takes the singleton QARepository first, then new HouseDetail and My repositories.
          case 53: // com.obvitra.house.ui.viewmodel.QAPublishViewModel 
          return (T) new QAPublishViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.qARepositoryProvider.get(), viewModelCImpl.houseDetailRepository(), viewModelCImpl.myRepository());

          case 54: // com.obvitra.house.ui.viewmodel.QualificationViewModel 
          return (T) new QualificationViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.qualificationRepository());

          // The ui.house.search variant needs only a search repository; compare cases 56 and 57,
          // which add the shared QARepository.
          case 55: // com.obvitra.house.ui.house.search.SearchViewModel 
          return (T) new SearchViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.searchRepository());

          // The widest of the three search variants: a new SearchRepository, the singleton
          // QARepository and the XinFang repository from the singleton helper.
          case 56: // com.obvitra.house.ui.search.SearchViewModel 
          return (T) new com.obvitra.house.ui.search.SearchViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.searchRepository(), singletonCImpl.qARepositoryProvider.get(), singletonCImpl.xinFangRepository());

          case 57: // com.obvitra.house.ui.viewmodel.SearchViewModel 
          return (T) new com.obvitra.house.ui.viewmodel.SearchViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.searchRepository(), singletonCImpl.qARepositoryProvider.get());

          case 58: // com.obvitra.house.ui.house.center.SecondHandHouseViewModel 
          return (T) new SecondHandHouseViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.houseOldRepository());

          case 59: // com.obvitra.house.ui.viewmodel.ServiceViewModel 
          return (T) new ServiceViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.orderRepository());

          // SettingsViewModel is the only case built from the handle alone, so creating it touches
          // no repository and does not force the Webservice chain to be built.
          case 60: // com.obvitra.house.ui.viewmodel.SettingsViewModel 
          return (T) new SettingsViewModel(viewModelCImpl.savedStateHandle);

          case 61: // com.obvitra.house.ui.community.viewmodel.SortViewModel 
          return (T) new SortViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get());

          case 62: // com.obvitra.house.ui.house.viewmodel.SortViewModel 
          return (T) new com.obvitra.house.ui.house.viewmodel.SortViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get());

          case 63: // com.obvitra.house.ui.home.soul.SoulViewModel 
          return (T) new SoulViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.homeRepository());

          case 64: // com.obvitra.house.ui.viewmodel.SquareDetail2ViewModel 
          return (T) new SquareDetail2ViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.squareDetailRepository());

          // Unlike SquareDetail2ViewModel in case 64, this one also receives a new
          // ShareRepository.
          case 65: // com.obvitra.house.ui.viewmodel.SquareDetailViewModel 
          return (T) new SquareDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.squareDetailRepository(), viewModelCImpl.shareRepository());

          case 66: // com.obvitra.house.ui.viewmodel.SquareViewModel 
          return (T) new SquareViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.squareRepository());

          case 67: // com.obvitra.house.ui.house.viewmodel.StateHouseViewModel 
          return (T) new StateHouseViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.houseOldRepository());

          case 68: // com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel 
          return (T) new StreetDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.marketRepository());

          // Same simple name as case 68 but a different constructor input: this ui.street.detail
          // class takes a MapRepository, not a MarketRepository.
          case 69: // com.obvitra.house.ui.street.detail.StreetDetailViewModel 
          return (T) new com.obvitra.house.ui.street.detail.StreetDetailViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.mapRepository());

          case 70: // com.obvitra.house.ui.market.street.StreetSearchViewModel 
          return (T) new StreetSearchViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.homeRepository());

          case 71: // com.obvitra.house.ui.home.StreetViewModel 
          return (T) new StreetViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.homeRepository(), viewModelCImpl.houseOldRepository(), viewModelCImpl.newsRepository(), singletonCImpl.xinFangRepository());

          // Gets only the handle and the shared FilterRepository, with no per-view-model
          // repository.
          case 72: // com.obvitra.house.ui.home.subcribe.form.SubscribeFormViewModel 
          return (T) new SubscribeFormViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get());

          case 73: // com.obvitra.house.ui.home.subcribe.SubscribeViewModel 
          return (T) new SubscribeViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.homeRepository());

          // Subway and TuiFangForm (case 75) both combine the cached FilterRepository with a fresh
          // HomeRepository, in that order.
          case 74: // com.obvitra.house.ui.home.recommend.SubwayViewModel 
          return (T) new SubwayViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get(), viewModelCImpl.homeRepository());

          case 75: // com.obvitra.house.ui.home.recommend.TuiFangFormViewModel 
          return (T) new TuiFangFormViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get(), viewModelCImpl.homeRepository());

          case 76: // com.obvitra.house.ui.home.recommend.TuiFangListViewModel 
          return (T) new TuiFangListViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.homeRepository());

          case 77: // com.obvitra.house.ui.home.recommend.TuiFangSearchViewModel 
          return (T) new TuiFangSearchViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.searchRepository());

          case 78: // com.obvitra.house.ui.house.viewmodel.TypeViewModel 
          return (T) new TypeViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.filterRepositoryProvider.get());

          // UserViewModel is the only view model given UserRepository, a DoubleCheck singleton
          // built by UserModule from the shared Webservice and CoroutineScope.
          case 79: // com.obvitra.house.ui.viewmodel.UserViewModel 
          return (T) new UserViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideUserRepositoryProvider.get());

          case 80: // com.obvitra.house.ui.viewmodel.WebViewModel 
          return (T) new WebViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.shareRepository());

          case 81: // com.obvitra.house.ui.house.firsthand.detail.XiangMuXinXiViewModel 
          return (T) new XiangMuXinXiViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.xinFangRepository());

          // Along with cases 0, 3 and 44, one of the four cases that pass the application Context;
          // here it follows the XinFang and share repositories.
          case 82: // com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel 
          return (T) new XinFangDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.xinFangRepository(), viewModelCImpl.shareRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 83: // com.obvitra.house.ui.house.firsthand.detail.XinFangH5ViewModel 
          return (T) new XinFangH5ViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.xinFangRepository());

          // Argument order is houseOld, filter, then XinFang.
          case 84: // com.obvitra.house.ui.house.firsthand.XinFangViewModel 
          return (T) new XinFangViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.houseOldRepository(), singletonCImpl.filterRepositoryProvider.get(), singletonCImpl.xinFangRepository());

          // XinFang comes before filter here, the reverse of XinFangViewModel in case 84, so the
          // two constructors cannot be aligned by copying.
          case 85: // com.obvitra.house.ui.house.firsthand.detail.XinFangYiXiangViewModel 
          return (T) new XinFangYiXiangViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.xinFangRepository(), singletonCImpl.filterRepositoryProvider.get());

          case 86: // com.obvitra.house.ui.news.ZiXunViewModel 
          return (T) new ZiXunViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.newsRepository());

          // Any id outside 0 to 86 ends here. The error's message is the id itself, which points
          // straight at the bad initialize(...) entry.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-level component. It binds nothing and declares no inject methods; it only keeps a
  // reference to the singleton parent.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Application-wide component. Its providers are wrapped in DoubleCheck, so each object they
  // return is created at most once per SingletonCImpl and then reused by all child components,
  // which reach it through their singletonCImpl field.
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Source of the application Context: every Context request in this graph goes through
     * ApplicationContextModule_ProvideContextFactory.provideContext with this module.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to the switching providers and to the retained and service builders.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Built lazily by id 2 and read only by the Retrofit provider.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Built by id 1 from the Context and the cached OkHttpClient; read only by the Webservice
     * provider.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * The Webservice that every repository in this graph is built around, whether with new or
     * through a module factory. DoubleCheck makes it a single instance per singleton component.
     */
    private Provider<Webservice> provideWebserviceProvider;

    private Provider<QARepository> qARepositoryProvider;

    /**
     * The external CoroutineScope is cached like the network objects, so the ContractRepository,
     * XinFangRepository and UserRepository factories all receive the same scope object.
     */
    private Provider<CoroutineScope> provideExternalCoroutineScopeProvider;

    private Provider<FilterRepository> filterRepositoryProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    /**
     * Stores the module before initialize(...), so the switching providers, which read
     * applicationContextModule when first called, find it set.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not cached at this level. Each call runs the ContractModule factory with the cached
     * Webservice and scope, and callers in cases 10 and 44 receive whatever that factory returns.
     */
    private ContractRepository contractRepository() {
      return ContractModule_ProvideContractRepositoryFactory.provideContractRepository(provideWebserviceProvider.get(), provideExternalCoroutineScopeProvider.get());
    }

    /**
     * Also uncached. It is called from thirteen view model cases (16, 23, 30, 31, 35, 36, 56, 71,
     * 81, 82, 83, 84 and 85), and each call reruns the XinFangModule factory with the same
     * Webservice and scope.
     */
    private XinFangRepository xinFangRepository() {
      return XinFangModule_ProvideXinFangRepositoryFactory.provideXinFangRepository(provideWebserviceProvider.get(), provideExternalCoroutineScopeProvider.get());
    }

    /**
     * Only assigns providers; no object is created here. Because each switching provider resolves
     * its dependencies at get() time, the order of these assignments does not matter as long as
     * all seven fields are set before the first get(). The ids do not follow field order:
     * OkHttpClient uses 2, Retrofit 1 and Webservice 0.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck.provider adds thread-safe, once-only caching over the switching provider.
      // Without it, each Webservice request would build a new OkHttpClient and a new Retrofit.
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 2));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 1));
      this.provideWebserviceProvider = DoubleCheck.provider(new SwitchingProvider<Webservice>(singletonCImpl, 0));
      // QARepository is cached here, unlike the repositories built in ViewModelCImpl, so all six
      // view models that take it share one instance.
      this.qARepositoryProvider = DoubleCheck.provider(new SwitchingProvider<QARepository>(singletonCImpl, 3));
      this.provideExternalCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 4));
      // FilterRepository is cached too; fourteen view model cases share this instance.
      this.filterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FilterRepository>(singletonCImpl, 5));
      this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 6));
    }

    /**
     * Contributes no Boolean values, so the fragment context behaviour stays at whatever Hilt
     * applies for an empty set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * The App instance receives nothing from this method; the application reaches the graph
     * through the builders below instead.
     */
    @Override
    public void injectApp(App app) {
    }

    /**
     * Returns a new builder per call, so each retained scope gets its own ActivityRetainedCImpl
     * and cached lifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call gives a fresh ServiceCBuilder; a Service must be set on it before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Dispatches ids 0 to 6 to the singleton bindings. Its get() is reached only through the
     * DoubleCheck wrappers set up in initialize(...), which is what makes repeated requests return
     * the cached object.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Trace of the first Webservice request: id 0 asks provideRetrofitProvider, whose id 1
        // fetches the Context and asks provideOkHttpClientProvider, whose id 2 builds the client
        // from the Context. Each result is stored in its DoubleCheck on the way back, so later
        // requests skip the whole chain.
        switch (id) {
          // Depends on Retrofit alone; its construction pulls in Retrofit and, through it,
          // OkHttpClient on first use.
          case 0: // jetpack.aac.remote_data_source.retrofit.Webservice 
          return (T) RetrofitModule_ProvideWebserviceFactory.provideWebservice(singletonCImpl.provideRetrofitProvider.get());

          // Needs both the application Context and the cached client, and passes them to the
          // RetrofitModule factory.
          case 1: // retrofit2.Retrofit 
          return (T) RetrofitModule_ProvideRetrofitFactory.provideRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideOkHttpClientProvider.get());

          // Root of the network chain: built only from the application Context, with no other
          // graph dependency.
          case 2: // okhttp3.OkHttpClient 
          return (T) RetrofitModule_ProvideOkHttpClientFactory.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Built with new from the cached Webservice. Once created, it is reused by all view
          // model components for the life of this singleton component.
          case 3: // com.obvitra.house.data.repository.QARepository 
          return (T) new QARepository(singletonCImpl.provideWebserviceProvider.get());

          // The scope factory takes no arguments, so nothing else in the graph has to exist before
          // the scope is built.
          case 4: // kotlinx.coroutines.CoroutineScope 
          return (T) CoroutinesModule_ProvideExternalCoroutineScopeFactory.provideExternalCoroutineScope();

          case 5: // com.obvitra.house.data.repository.FilterRepository 
          return (T) new FilterRepository(singletonCImpl.provideWebserviceProvider.get());

          // Needs both the cached Webservice and the cached scope, so the first request may
          // trigger the whole network chain and the scope creation.
          case 6: // com.obvitra.house.data.repository.UserRepository 
          return (T) UserModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.provideWebserviceProvider.get(), singletonCImpl.provideExternalCoroutineScopeProvider.get());

          // Reached only if an id outside 0 to 6 were passed to this provider; initialize(...)
          // uses exactly those seven ids.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Retained-activity component. It caches one ActivityRetainedLifecycle and opens activity
  // builders; view model builders created under it carry it as their retained parent.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned once in initialize(...) and wrapped in DoubleCheck, so getActivityRetainedLifecycle
     * returns the same lifecycle object on every call to this component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Runs after singletonCImpl is set; the provider it creates captures both this component and
      // the singleton.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck caching means the lifecycle factory runs at most once per retained component,
      // even if several callers ask at the same time.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity built from this retained component shares it as its activityRetainedCImpl,
      // and so shares the parent that its view model builders use.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call triggers creation through the switching provider below; later calls return
      // the cached value.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Dispatches only id 0, the lifecycle binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is valid; the provider created in initialize(...) is the only one of this
        // type.
        switch (id) {
          // The lifecycle factory takes no arguments, so nothing from the singleton or retained
          // component feeds into it.
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reached only for an id other than 0, which initialize(...) never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
