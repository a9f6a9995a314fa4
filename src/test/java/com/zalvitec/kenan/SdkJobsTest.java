/*
 * Robolectric tests of the SDK jobs that Sprites runs for Lua: login, logout, account switch, role
 * data, payment and exit. Each job is started through a static Sprites call or by calling a
 * notifier that Sprites registered in the QuickSDK stub, as the SDK would; the answer Lua gets is
 * then read from the bridge log through LuaLog.calls. Replies to Lua are posted to the main
 * looper, so nothing reaches the log until calls() idles it. Payment is a process-wide stub whose
 * paid flag is reset after each test.
 */
package com.zalvitec.kenan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
	private Sprites sprites;

	@Before
	public void setUp() {
		sprites = LuaLog.startSprites();
	}

	@After
	public void tearDown() {
		// The Payment stub is a single instance, so a paid flag left set would change what later
		// pay tests see.
		Payment.getInstance().setPaidForTest(false);
	}

	@Test
	public void loginHandsUserToLuaOnceAndFailureAllowsLoginAgain() throws Exception {
		// The three ints are Lua handles; login success goes to the first, which is then released,
		// giving exactly two bridge lines.
		Sprites.SDK_login(11, 12, 13);
		List<String> calls = LuaLog.calls();
		assertEquals(2, calls.size());
		// Strips the prefix of the bridge line so the rest parses as the user JSON.
		JSONObject user = new JSONObject(calls.get(0).substring("callLuaFunctionWithString 11 ".length()));
		// The User stub signs in a guest whose id starts with guest-, with a fresh token as the
		// session.
		assertTrue(user.getString("userId").startsWith("guest-"));
		assertEquals("UserName", user.getString("userName"));
		assertFalse(user.getString("session").isEmpty());
		assertEquals("releaseLuaFunction 11", calls.get(1));

		// A second login while signed in must hand Lua nothing at once.
		Sprites.SDK_login(21, 22, 23);
		assertEquals(Arrays.asList(), LuaLog.calls());

		// The failure is reported straight to the notifier Sprites registered, as the SDK would.
		QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "failed");
		// The failure reply is posted, not called at once, so the log stays empty until calls()
		// idles the main looper.
		assertTrue("Lua is called on the GL thread only", ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).isEmpty());
		// The failure code reaches handle 21 from the second login call, so that call's handle was
		// kept while it waited, and is released after use.
		assertEquals(Arrays.asList("callLuaFunctionWithString 21 -1", "releaseLuaFunction 21"), LuaLog.calls());
		// After a failure login is allowed again, and the stub succeeds, so handle 31 gets a JSON
		// object.
		Sprites.SDK_login(31, 32, 33);
		assertTrue(LuaLog.calls().get(0).startsWith("callLuaFunctionWithString 31 {"));
	}

	@Test
	public void logoutResetsLuaOnceThenOnlyAllowsLogin() {
		Sprites.SDK_login(1, 2, 3);
		LuaLog.calls();
		// Logout sends success to the second login handle, here 2, then releases it.
		Sprites.SDK_logout();
		assertEquals(Arrays.asList("callLuaFunctionWithString 2 success", "releaseLuaFunction 2"), LuaLog.calls());
		// The test expects logout to leave login not yet allowed.
		assertFalse(Sprites.CandoLogin);
		// The SDK's own logout success after that must not call Lua again.
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		assertEquals(Arrays.asList(), LuaLog.calls());
		Sprites.SDK_logout();
		assertEquals(Arrays.asList(), LuaLog.calls());
		// A second logout calls no Lua but allows login again.
		assertTrue(Sprites.CandoLogin);
	}

	@Test
	public void switchAccountHandsNewAccountToLuaAndKeepsHandle() throws Exception {
		Sprites.SDK_login(1, 2, 3);
		LuaLog.calls();
		UserInfo other = new UserInfo();
		other.setUID("u2");
		other.setToken("t2");
		// The switch is reported to the notifier with a new account, as the SDK would after the
		// user changes it.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(other);
		assertTrue("Lua is called on the GL thread only", ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).isEmpty());
		List<String> calls = LuaLog.calls();
		// Only one line: the new account goes to handle 3, the third login argument, which is not
		// released, so later switches can use it.
		assertEquals(1, calls.size());
		JSONObject user = new JSONObject(calls.get(0).substring("callLuaFunctionWithString 3 ".length()));
		assertEquals("u2", user.getString("userId"));
		assertEquals("t2", user.getString("session"));
	}

	@Test
	public void roleDataReachesSdk() throws Exception {
		// The Lua role JSON is mapped field by field into GameRoleInfo; the create type must set
		// the create flag in the User stub.
		Sprites.SDK_setRoleData("create", "{\"serverId\":\"7\",\"serverName\":\"S7\",\"roleName\":\"Ann\",\"roleId\":\"r1\","
				+ "\"registerTime\":\"1700\",\"diamondValue\":\"50\",\"vipLevel\":\"3\",\"roleLevel\":\"12\",\"power\":\"900\","
				+ "\"alliance_name\":\"Wolves\"}");
		GameRoleInfo role = User.getInstance().getGameRoleInfo();
		assertTrue(User.getInstance().isCreate());
		assertEquals(Arrays.asList("7", "S7", "Ann", "r1", "1700", "50", "3", "12", "900", "Wolves"),
				Arrays.asList(role.getServerID(), role.getServerName(), role.getGameRoleName(), role.getGameRoleID(),
						role.getRoleCreateTime(), role.getGameBalance(), role.getVipLevel(), role.getGameUserLevel(),
						role.getGameRolePower(), role.getPartyName()));

		// A JSON with only alliance_name is accepted, and the levelup type clears the create flag.
		Sprites.SDK_setRoleData("levelup", "{\"alliance_name\":\"nil\"}");
		assertFalse(User.getInstance().isCreate());
		// The party name nil is replaced by a fixed default name.
		assertEquals("无帮派", User.getInstance().getGameRoleInfo().getPartyName());
		// An empty party name gets the same default.
		Sprites.SDK_setRoleData("enter", "{\"alliance_name\":\"\"}");
		assertEquals("无帮派", User.getInstance().getGameRoleInfo().getPartyName());
	}

	@Test
	public void payOrdersInYuanAndHandsResultToLua() {
		String order = "{\"orderID\":\"A1\",\"productCost\":\"1200\",\"pName\":\"Gems\",\"productId\":\"g1\"}";
		// The Payment stub answers unpaid unless told otherwise, so Lua gets 2 and handle 5 is
		// released.
		Sprites.SDK_Pay(5, order);
		assertEquals(Arrays.asList("callLuaFunctionWithString 5 2", "releaseLuaFunction 5"), LuaLog.calls());
		OrderInfo sent = Payment.getInstance().getOrderInfo();
		// productCost is in hundredths: 1200 / 100 = 12.0 for both amount and price, with a count
		// of 1.
		assertEquals(12.0, sent.getAmount(), 0);
		assertEquals(12.0, sent.getPrice(), 0);
		assertEquals(1, sent.getCount());
		assertEquals("A1", sent.getCpOrderID());
		// The game's order id is sent both as the CP order id and as the extras.
		assertEquals("A1", sent.getExtrasParams());

		// Makes the stub answer paid, so the next order gives Lua 1.
		Payment.getInstance().setPaidForTest(true);
		Sprites.SDK_Pay(6, order);
		assertEquals(Arrays.asList("callLuaFunctionWithString 6 1", "releaseLuaFunction 6"), LuaLog.calls());

		// JSON that does not parse gives no reply at all, and the handle is not released.
		Sprites.SDK_Pay(7, "{not json");
		assertEquals(Arrays.asList(), LuaLog.calls());
		// An order with only an id still reaches the SDK; the unpaid stub answers 2.
		Sprites.SDK_Pay(8, "{\"orderID\":\"A2\"}");
		assertEquals(Arrays.asList("callLuaFunctionWithString 8 2", "releaseLuaFunction 8"), LuaLog.calls());
	}

	@Test
	public void exitShowsGameDialogFromLuaSdkFailureAndBackKey() {
		// calls() is used here only to run the main looper, so the dialog from SDK_exit gets
		// shown.
		Sprites.SDK_exit();
		LuaLog.calls();
		AlertDialog fromLua = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(fromLua.isShowing());
		// The Sdk stub never shows its own exit dialog, so the game's dialog titled 退出 must
		// appear.
		assertEquals("退出", shadowOf(fromLua).getTitle().toString());

		// An exit failure from the SDK must open a new dialog with the same title.
		QuickSDK.getInstance().getExitNotifier().onFailed("1", "failed");
		AlertDialog fromFailure = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(fromLua, fromFailure);
		assertEquals("退出", shadowOf(fromFailure).getTitle().toString());

		// The back key must be consumed, returning true, and open a third dialog.
		assertTrue(sprites.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog fromBack = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(fromFailure, fromBack);
		assertEquals("退出", shadowOf(fromBack).getTitle().toString());
	}
}
