/*
 * Lets a signed-in user redeem wallet balance to Paytm or Google Pay by entering a phone number
 * and an amount and supplying a payment QR code image. onCreate binds views, reads the balance
 * from the launching intent, makes the terms checkbox gate btRedeem, loads ads and calls
 * fetchUserInfo to prefill the phone, QR code and terms text from the server. qrCodeBase64 is
 * shared state: a picked image or fetchUserInfo writes it, and redeem reads it. redeem validates
 * the form and hands off to submitRedemption, whose success shows an interstitial with a rating
 * dialog, or finishes.
 */
package com.cytara.walknearn.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cytara.walknearn.R;
import com.cytara.walknearn.loginFlow.MainActivity;
import com.cytara.walknearn.model.PaytmRequest;
import com.cytara.walknearn.model.UserInfo;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import app.walk.core.auth.AuthManager;
import app.network.ApiService;
import app.network.RetrofitClient;
import util.AppUtils;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemActivity extends AppCompatActivity {

	/**
	 * Only read by the request-104 branch of onActivityResult, which passes it to displayQrCode.
	 */
	public String                imagePath;
	/**
	 * Set from an image picked in onActivityResult, or else from the QR code shown from the user
	 * profile, so a redeem sends the code on screen.
	 */
	public String                qrCodeBase64;
	/**
	 * Its clickable flag and background track the checkbox: grey and not clickable while
	 * unchecked, share style and clickable while checked. submitRedemption also turns clicks off
	 * while a request is in flight.
	 */
	@BindView(R.id.btRedeem)
	public Button                        btRedeem;

	public TextView toolbarTitle;
	/**
	 * Built and loaded once in setupInterstitialAd and reloaded after each close. submitRedemption
	 * shows it only when isLoaded() is true.
	 */
	public InterstitialAd interstitialAd;
	/**
	 * Display text for the balance label; stays "-" when the activity is started without extras.
	 */
	public String balanceText = "-";
	/**
	 * Upper limit for a redeemed amount, read from the AvailableAmount extra. Bundle.getInt yields
	 * 0 when the key is absent, and then every amount fails the limit check in redeem.
	 */
	public int    availableAmount;
	@BindView(R.id.imgQRCode)
	public ImageView imgQRCode;

	/**
	 * Terms checkbox. Checking it opens the terms dialog and enables btRedeem, and cancelling that
	 * dialog unchecks it again.
	 */
	@BindView(R.id.checkbox)
	public CheckBox checkbox;

	@BindView(R.id.etPhoneNumber)
	public EditText etPhoneNumber;
	@BindView(R.id.etAmount)
	public EditText etAmount;
	@BindView(R.id.google_pay_radio_btn)
	public RadioButton google_pay_radio_btn;

	@BindView(R.id.toolbar)
	public Toolbar toolbar;

	@BindView(R.id.loadProgressBar)
	public ProgressBar loadProgressBar;


	/**
	 * When this is checked, redeem sends payment_type 1. Any other state, including neither radio
	 * checked, sends 2.
	 */
	@BindView(R.id.paytm_radio_btn)
	public RadioButton paytm_radio_btn;

	@BindView(R.id.txWalletBalance)
	public TextView txWalletBalance;


	/**
	 * A plain TextView; fetchUserInfo fills it with the server's condition text parsed as HTML.
	 */
	@BindView(R.id.web_view_instructions)
	public TextView web_view_instructions;


	@BindView(R.id.txQrCodeTitle)
	public TextView txQrCodeTitle;

	public AdView adView;


	/**
	 * Opens the image chooser straight away only if both read and write storage permissions are
	 * already granted. If either is missing, Dexter asks for both and opens the chooser from its
	 * callback.
	 */
	@OnClick({ R.id.relHeader, R.id.btChange })
	public void pickQrCodeImage() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			openImagePicker();
		} else {
			requestStoragePermissions();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 104 with OK shows imagePath; 2 is the chooser from openImagePicker. Any other
		// code, or a non-OK result, lands in the final else, including the return from the settings
		// screen started with 101.
		if (requestCode == 104 && resultCode == RESULT_OK) {
			displayQrCode(imagePath);
		}
		else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
			// The picked image is used twice: Glide shows it in imgQRCode, and it is decoded to a
			// Bitmap below so it can be re-encoded for upload.
			Uri selectedImage = data.getData();
			Glide.with(getApplicationContext()).load(selectedImage).placeholder(R.drawable.ic_qr_code).into(imgQRCode);
			Bitmap bitmap = null;
			int apiVersion = Build.VERSION.SDK_INT;
			try {
				// ImageDecoder exists from API 28 (P); older devices fall back to
				// MediaStore.Images.Media.getBitmap.
				if (apiVersion >= Build.VERSION_CODES.P) {
					bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.getContentResolver(), selectedImage));
				} else {
					bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
				}
			} catch (IOException e) {
				e.printStackTrace();
				AppUtils.showToast(getApplicationContext(), "Could not read the selected image");
				// Returning here leaves qrCodeBase64 at its previous value, whether that is null,
				// the profile code or an earlier pick.
				return;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 50 has no effect; the whole bitmap is
			// written to the in-memory stream.
			bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
			byte[] imageBytes = baos.toByteArray();
			// Stored without a data URL prefix, because submitRedemption adds
			// "data:image/png;base64," when posting. Base64.DEFAULT wraps the output with line
			// breaks.
			qrCodeBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
		}
		else {
			AppUtils.showToast(getApplicationContext(), "Request is cancelled");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_redeem);
		// Binding must come before any use of the @BindView fields below, which are null until
		// then.
		ButterKnife.bind(this);
		setSupportActionBar(this.toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		// Syncs btRedeem with the checkbox's starting state from the layout, since the change
		// listener set later only fires on changes.
		if (!checkbox.isChecked()) {
			btRedeem.setClickable(false);
			btRedeem.setBackground(getResources().getDrawable(R.drawable.rounded_grey_button));
		}
		else {
			btRedeem.setClickable(true);
			btRedeem.setBackground(getResources().getDrawable(R.drawable.rounded_share_button));
		}
		toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
		toolbarTitle.setTextColor(getResources().getColor(R.color.primaryText));
		toolbarTitle.setText(getString(R.string.redeem_amount));
		toolbarTitle.setTextSize(18);
		// Both extras are read only when some extras exist. Without them balanceText stays "-" and
		// availableAmount stays 0.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			balanceText = bundle.getString("Amount");
			availableAmount = (bundle.getInt("AvailableAmount"));
		}
		// The span runs from index 17 to the end of the label. "Available balance: " is 19
		// characters, so 17 + length + 2 equals the label length. For balanceText "120",
		// textLength is 5 and the orange span covers ": 120" at indices 17 to 22.
		int textLength = balanceText.length() + 2;
		String label = "Available balance: " + balanceText;
		SpannableStringBuilder spannable = new SpannableStringBuilder(label);
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa000")), 17, 17 + textLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		txWalletBalance.setText(spannable);
		// Checking opens the terms dialog and enables the button at once, before the user answers.
		// The dialog's Cancel unchecks the box, which re-enters this listener with false and
		// disables the button again.
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					showTermsDialog();
					btRedeem.setClickable(true);
					btRedeem.setBackground(getResources().getDrawable(R.drawable.rounded_share_button));
				}
				else {
					btRedeem.setClickable(false);
					btRedeem.setBackground(getResources().getDrawable(R.drawable.rounded_grey_button));
				}
			}
		});

		// Only the checked transition acts, so the title reflects whichever radio was checked
		// last.
		paytm_radio_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					txQrCodeTitle.setText("Upload Paytm QR Code");
				}
			}
		});

		google_pay_radio_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					txQrCodeTitle.setText("Upload Google pay QR Code");
				}
			}
		});
		// The banner stays hidden until the onAdLoaded() override of its listener makes it visible.
		setupInterstitialAd();
		adView = findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {
				adView.setVisibility(View.GONE);
			}

			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClosed() {

			}

			@Override
			public void onAdOpened() {

			}
		});
		// Called last so that every bound view exists when the asynchronous response updates them.
		fetchUserInfo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adView.destroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so no item is handled further. Only Home does anything,
		// closing the screen.
		super.onOptionsItemSelected(item);
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}

	/*
	 * redeem point
	 * */
	@OnClick(R.id.btRedeem)
	public void redeem() {


		// Checks run in order, and the first failure shows a toast and stops. Only a form that
		// passes all of them reaches submitRedemption.
		String phoneNumber = etPhoneNumber.getText().toString().trim();
		String amount = etAmount.getText().toString().trim();
		// The phone number must be exactly 10 characters after trimming; these length checks do
		// not look at which characters they are.
		if (phoneNumber.length() == 0) {
			AppUtils.showToast(getApplicationContext(), "Please enter phone number");
			return;
		}
		else if (phoneNumber.length() < 10) {
			AppUtils.showToast(getApplicationContext(), "Please enter valid phone number");
			return;
		}
		else if (phoneNumber.length() > 10) {
			AppUtils.showToast(getApplicationContext(), "Please enter valid phone number");
			return;
		}
		else if (amount.length() == 0) {
			AppUtils.showToast(getApplicationContext(), "Please enter amount to redeem");
			return;
		}
		else if (amount.equals("0") || !amount.matches("\\d{1,9}")) {
			AppUtils.showToast(getApplicationContext(), "Please enter valid amount to redeem");
			return;
		}
		else if (Integer.parseInt(amount) < 1) {
			AppUtils.showToast(getApplicationContext(), "Please enter valid amount to redeem");
			return;
		}
		else if (Integer.parseInt(amount) > availableAmount) {
			AppUtils.showToast(getApplicationContext(), "Please enter amount less than Available balance");
			return;
		}

		String paymentFor = "2";
		if (paytm_radio_btn.isChecked()) {
			paymentFor = "1";
			submitRedemption(phoneNumber, qrCodeBase64, amount, paymentFor);
		}
		else {
			paymentFor = "2";
			submitRedemption(phoneNumber, qrCodeBase64, amount, paymentFor);
		}

		// 1 for paytm
		// 2 for gpay
	}

	/**
	 * GETs the user profile with a bearer token. On success it prefills the phone field, shows and
	 * adopts the profile QR code, and renders the condition text. The progress bar is shown for
	 * the life of the call and hidden in both callbacks.
	 */
	public final void fetchUserInfo() {
		loadProgressBar.setVisibility(View.VISIBLE);

		ApiService service = RetrofitClient.getRetrofitPlain(true).create(ApiService.class);
		Call<UserInfo> call = service.getUserInfo("Bearer " + AuthManager.getAccessToken());
		call.enqueue(new Callback<UserInfo>() {
			@Override
			public void onFailure(Call<UserInfo> call, Throwable t) {
				loadProgressBar.setVisibility(View.GONE);
				String message;
				// The message is chosen by connectivity at the time of failure, not by the
				// exception type.
				if (!AppUtils.isNetworkConnected(getApplicationContext())) {
					message = "No Internet connection";
				}
				else {
					message = "Some error occurred, Please try again later";
				}

				AppUtils.showToast(getApplicationContext(), message);
			}

			@Override
			public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {

				loadProgressBar.setVisibility(View.GONE);
				if (!response.isSuccessful()) {
					//Error
					String errorMessage;
					// Any exception here, such as a body that is not JSON, has no message key or
					// is missing, falls through to the HTTP status message.
					try {
						//Use ResponseBody to get Error details
						JSONObject object = new JSONObject(response.errorBody().string());
						errorMessage = object.getString("message");
					} catch (Exception e) {
						//Fall back to the HTTP status message
						errorMessage = response.message();
					}
					AppUtils.showToast(getApplicationContext(), errorMessage);
					return;
				}
				// A phone number of a single space is treated as empty and leaves the field alone;
				// an empty string would still be set.
				if (response.body().getUser().getPhone_number() != null) {
					if (!response.body().getUser().getPhone_number().equals(" ")) {
						etPhoneNumber.setText(response.body().getUser().getPhone_number());
					}
				}
				if (response.body().getUser().getQr_code() != null) {
					if (!response.body().getUser().getQr_code().equals("")) {
						displayQrCode(response.body().getUser().getQr_code());
						// Only adopts the profile code when nothing has been picked yet, so an
						// image chosen before this response arrives is kept. The data URL prefix
						// is stripped because submitRedemption adds it back.
						if (qrCodeBase64 == null) {
							qrCodeBase64 = response.body().getUser().getQr_code().replaceFirst("^data:image/png;base64,", "");
						}
					}
				}
				if (response.body().getCondition() != null) {
					web_view_instructions.setText(Html.fromHtml(response.body().getCondition()));
				}

			}
		});
	}

	/**
	 * Posts the amount, phone number, QR data URL and payment type as a field map with a bearer
	 * token. btRedeem stays unclickable until either callback runs, which blocks a double
	 * submission while the request is in flight.
	 */
	public final void submitRedemption(String phoneNumber, String qrCode, String amount, String paymentFor) {
		btRedeem.setClickable(false);
		loadProgressBar.setVisibility(View.VISIBLE);
		ApiService service = RetrofitClient.getRetrofitPlain(true).create(ApiService.class);
		Call<PaytmRequest> call;
		//update paytm number and qr code
		Map<String, String> params = new HashMap<>();
		params.put("amount", amount);
		params.put("paytm_mobile_number", phoneNumber);
		// The prefix turns the stored base64 back into a PNG data URL, the same form that
		// fetchUserInfo strips.
		params.put("qr_code", "data:image/png;base64," + qrCode);
		params.put("payment_type", paymentFor);

		call = service.requestPaytm("Bearer " + AuthManager.getAccessToken(), params);
		call.enqueue(new Callback<PaytmRequest>() {
			@Override
			public void onFailure(Call<PaytmRequest> call, Throwable t) {
				btRedeem.setClickable(true);
				loadProgressBar.setVisibility(View.GONE);
				String message;
				if (!AppUtils.isNetworkConnected(getApplicationContext())) {
					message = "No Internet connection";
				}
				else {
					message = "Some error occurred, Please try again later";
				}

				AppUtils.showToast(getApplicationContext(), message);

			}

			@SuppressLint("SetTextI18n")
			@Override
			public void onResponse(Call<PaytmRequest> call, Response<PaytmRequest> response) {
				btRedeem.setClickable(true);
				loadProgressBar.setVisibility(View.GONE);
				// A 422 resets the session and restarts at MainActivity in a cleared task. It does
				// not return, so execution reaches the !isSuccessful branch and a toast with the
				// error message follows.
				if (response.code() == 422) {
					AppUtils.signOutGoogle(RedeemActivity.this);
					AppUtils.resetSession();
					AppUtils.clearPreferences();
					AppUtils.clearLocalSteps();
					HelpRemember.putBoolean(PrefKeys.isLoggedIn, false);
					Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
					// NEW_TASK with CLEAR_TASK removes this activity and the rest of the back
					// stack before MainActivity starts.
					myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(myIntent);
				}
				// A 403 is handled before the generic error branch, so its message appears in a
				// blocking dialog rather than a toast.
				if (response.code() == 403) {
					String errorMessage;
					try {
						//Use ResponseBody to get Error details
						JSONObject object = new JSONObject(response.errorBody().string());
						errorMessage = object.getString("message");
					} catch (Exception e) {
						//Fall back to the HTTP status message
						errorMessage = response.message();
					}
					showMessageDialog("Warning!", errorMessage);
					return;
				}
				if (!response.isSuccessful()) {
					//Error
					String errorMessage;
					try {
						//Use ResponseBody to get Error details
						JSONObject object = new JSONObject(response.errorBody().string());
						errorMessage = object.getString("message");
					} catch (Exception e) {
						//Fall back to the HTTP status message
						errorMessage = response.message();
					}
					AppUtils.showToast(getApplicationContext(), errorMessage);

					return;
				}

				/*Success*/
				AppUtils.showToast(getApplicationContext(), response.body().getMessage());
				// Replaces the coloured "Available balance" label with the bare new balance
				// number.
				txWalletBalance.setText("" + response.body().getWallet_data().getWallet_balance());

				// When isLoaded() is true the activity is not finished here: the rate dialog waits under
				// the ad and finishes the screen once it is closed.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
					showRateUsDialog();
				}
				else {
					finish();
				}

			}
		});
	}

	public final void displayQrCode(String imagePath) {
		Glide.with(getApplicationContext()).load(imagePath).placeholder(R.drawable.ic_qr_code).into(imgQRCode);

	}

	/**
	 * Creates the interstitial, starts its first load and reloads it after every close, so a later
	 * successful redemption can show a fresh one. All other listener callbacks do nothing.
	 */
	public final void setupInterstitialAd() {
		interstitialAd = new InterstitialAd(getApplicationContext());
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {
			}

			@Override
			public void onAdClicked() {

			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
				//Requesting the ads
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdOpened() {
			}
		});
	}

	/**
	 * Opens this app's system details page under request code 101, so the user can grant storage
	 * permission by hand after a permanent denial.
	 */
	public final void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		startActivityForResult(intent, 101);
	}

	/**
	 * Asks for read and write storage together. The rationale callback continues the request
	 * without extra explanation. If all are granted it opens the chooser, if any is permanently
	 * denied it points to settings, and a plain denial does nothing.
	 */
	public final void requestStoragePermissions() {
		Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
			@Override
			public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
				token.continuePermissionRequest();
			}

			@Override
			public void onPermissionsChecked(MultiplePermissionsReport report) {
				if (report.areAllPermissionsGranted()) {
					openImagePicker();
				}
				if (report.isAnyPermissionPermanentlyDenied()) {
					showPermissionDialog();
				}
			}
		}).check();
	}

	/**
	 * Offers a chooser built on ACTION_GET_CONTENT, with the gallery ACTION_PICK intent added as
	 * an extra option. Request code 2 must match the branch in onActivityResult that decodes the
	 * pick.
	 */
	@SuppressLint("IntentReset")
	public final void openImagePicker() {
		Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
		getContentIntent.setType("image/*");

		Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		galleryIntent.setType("image/*");

		Intent chooserIntent = Intent.createChooser(getContentIntent, "Select Image");
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { galleryIntent });
		startActivityForResult(chooserIntent, 2);
	}

	/**
	 * Non-cancelable rating prompt shown behind the interstitial after a successful redemption.
	 * Its dismiss listener finishes the activity, so both the OK button and the close icon end the
	 * screen.
	 */
	public final void showRateUsDialog() {

	    /*---------------- Alert Dialog to ask user to give rating ----------------------*/
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.rate_us_dialog, null, true);
		builder.setView(view);
		builder.setCancelable(false);

		final Dialog alertDialog = builder.create();
		alertDialog.setOnDismissListener(dialog -> finish());

		if (alertDialog != null)
			alertDialog.show();
		//Removing the white corners from Dialog view
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView textDialogMessage = view.findViewById(R.id.text_message);
		Button btn_ok = view.findViewById(R.id.btn_ok);
		ImageButton imgClose = view.findViewById(R.id.imgClose);

		textDialogMessage.setText("Enjoying Walk & Earn! Show your love by rating us and encourage us to make Walk & Earn better for you.");
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (alertDialog != null) {

					alertDialog.dismiss();

					//Opening Play Store
					Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

					// Opens the store listing in its own document and task, kept out of history.
					// If nothing handles the flagged intent, the catch retries the same URL
					// without flags.
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")));
					}
				}
			}


		});

		imgClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});


	}

	/**
	 * Shown when a storage permission is permanently denied. GOTO SETTINGS opens the app details
	 * page; Cancel just closes.
	 */
	public final void showPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Need Permissions");
		builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
		builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				openAppSettings();
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.show();
	}

	/**
	 * Shows the stored terms text, or a default sentence, as HTML, using FROM_HTML_MODE_COMPACT on
	 * API 24 and up. Accept keeps the checkbox checked, while Cancel unchecks it, which disables
	 * btRedeem through the checkbox listener. Closing with back or an outside tap runs neither
	 * button, so the box stays checked.
	 */
	public final void showTermsDialog() {
		String terms = HelpRemember.getString(PrefKeys.termsCondition, "By Accept you agree to our terms and conditions or privacy policy");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setMessage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(terms, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(terms));
		builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				checkbox.setChecked(false);
			}
		});

		// Shows the dialog 200 ms after the box is checked, posted to the looper of the calling
		// thread, here the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				builder.show();
			}
		}, 200);
	}

	/**
	 * Reuses the success dialog layout as a plain message box: the coin count is hidden and an
	 * info icon replaces the profile image. It cannot be cancelled, so only OK closes it.
	 */
	public final void showMessageDialog(String title, String message) {
		final Dialog alertDialog;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_success, null, true);
		builder.setView(view);
		builder.setCancelable(false);

		alertDialog = builder.create();

		if (alertDialog != null)
			alertDialog.show();
		// Removing the white corners from Dialog view
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView textDialogMessage = view.findViewById(R.id.text_message);
		TextView textDialogTitle = view.findViewById(R.id.text_title);

		Button btnOk = view.findViewById(R.id.btn_ok);
		TextView txCoinsCount = view.findViewById(R.id.txCoinsCount);
		ImageView imageViewProfile = view.findViewById(R.id.userImageProfile);
		imageViewProfile.setImageDrawable(getResources().getDrawable(R.drawable.ic_information));
		txCoinsCount.setVisibility(View.GONE);

		textDialogMessage.setText(message);
		textDialogTitle.setText(title);

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
			}
		});

	}
}
