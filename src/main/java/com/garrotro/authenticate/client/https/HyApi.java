/*
 * Exposes one client call for each remote operation of the "Hy" interface, with Add, Modify,
 * DeleteById and FindById variants for every record kind. Each public method writes its own
 * operation name into the caller's request and passes it to the private httpService helper. That
 * helper forwards the request, together with the fixed ITF value, to the inherited
 * AbstractItf.httpService. Add, Modify and DeleteById turn a null response into
 * PositiveException.ERROR, while FindById hands a null response straight back. The class keeps no
 * per-call state, so calls share nothing except a request object that a caller chooses to reuse.
 */
package com.garrotro.authenticate.client.https;

import com.garrotro.authenticate.client.CommonItfReq;
import com.garrotro.authenticate.client.CommonItfResp;
import com.garrotro.authenticate.exception.PositiveException;

/**
 * Declares no instance fields. Every method works only on the request passed in and the ITF
 * constant, so anything shared between calls lives in AbstractItf or in the request object itself.
 */
public class HyApi extends AbstractItf {
	/**
	 * Passed as the second argument of every inherited httpService call made from this class, so
	 * changing it reroutes every operation below at once while leaving the operation names
	 * untouched.
	 */
	private static final String ITF = "Hy";
	
	/**
	 * Single path out of this class for all public methods. It pins the interface argument to ITF,
	 * delegates to the inherited two-argument httpService, and returns whatever that returns, null
	 * included. A PositiveException thrown there propagates unchanged to the caller.
	 */
	private CommonItfResp httpService(CommonItfReq myReq) throws PositiveException {
    	return super.httpService(myReq, ITF);
    }
	/**
	 * Shared by every Add, Modify and DeleteById method: write the operation name, send the
	 * request, and reject a null response. The caller therefore receives either a non-null
	 * CommonItfResp or a PositiveException, never null.
	 */
	public CommonItfResp HyTizhongAdd(CommonItfReq myReq) throws PositiveException{
		// The name is written before httpService is invoked, so the request already holds it when
		// passed on. setMethodName replaces any earlier name, so a request last used for
		// HyTizhongFindById now goes out as HyTizhongAdd. A null myReq fails here with
		// NullPointerException before anything is sent.
		myReq.setMethodName("HyTizhongAdd");
		CommonItfResp rtnResp = httpService(myReq);
		// Null is the only response rejected. A non-null response is returned as is, so any
		// failure reported inside its contents must be checked by the caller.
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	/**
	 * Identical flow to HyTizhongAdd with only the name literal changed. Throughout this class
	 * each literal equals the name of the Java method that sends it.
	 */
	public CommonItfResp HyTizhongModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyTizhongModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	/**
	 * A null response is treated as a failure here just as for Add and Modify, so a caller cannot
	 * tell a null delete result apart from any other case that raises PositiveException.ERROR.
	 */
	public CommonItfResp HyTizhongDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyTizhongDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	/**
	 * FindById methods skip the null check and return httpService's result directly. A caller must
	 * handle null itself; otherwise a later dereference raises NullPointerException instead of
	 * PositiveException.
	 */
	public CommonItfResp HyTizhongFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyTizhongFindById");
		return httpService(myReq);
	}
	
	/**
	 * Each record kind repeats the same four methods, and only the literal after "Hy" differs. The
	 * ITF value stays the same for all of them, so that literal alone decides which remote
	 * operation is named.
	 */
	public CommonItfResp HySportdataAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HySportdataAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HySportdataModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HySportdataModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HySportdataDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HySportdataDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	/**
	 * The request is still mutated even though nothing is created or changed: after this call,
	 * myReq carries "HySportdataFindById" until another method overwrites it.
	 */
	public CommonItfResp HySportdataFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HySportdataFindById");
		return httpService(myReq);
	}
	public CommonItfResp HySleepdataAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HySleepdataAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HySleepdataModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HySleepdataModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HySleepdataDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HySleepdataDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HySleepdataFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HySleepdataFindById");
		return httpService(myReq);
	}
	/**
	 * An exception thrown by the inherited httpService leaves this method before the null check
	 * runs. PositiveException.ERROR is therefore raised only for a call that completed and
	 * returned null.
	 */
	public CommonItfResp HyPhysiologyAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyPhysiologyAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyPhysiologyModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyPhysiologyModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyPhysiologyDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyPhysiologyDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyPhysiologyFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyPhysiologyFindById");
		return httpService(myReq);
	}
	/**
	 * The literal is the longest of several that share the "HyMemberShebei" prefix. When editing,
	 * keep the "Type" part; without it the request is named HyMemberShebeiAdd and reaches that
	 * operation instead.
	 */
	public CommonItfResp HyMemberShebeiTypeAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberShebeiTypeAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyMemberShebeiTypeModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberShebeiTypeModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyMemberShebeiTypeDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberShebeiTypeDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyMemberShebeiTypeFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberShebeiTypeFindById");
		return httpService(myReq);
	}
	/**
	 * This literal is "HyMemberShebeiTypeAdd" minus "Type". The two groups differ only in that
	 * segment, so they can be confused when methods are copied between them.
	 */
	public CommonItfResp HyMemberShebeiAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberShebeiAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyMemberShebeiModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberShebeiModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyMemberShebeiDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberShebeiDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyMemberShebeiFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberShebeiFindById");
		return httpService(myReq);
	}
	/**
	 * MemberApply, MemberShebei and MemberShebeiType all extend the plain "HyMember" prefix used
	 * further down. Each method sends its full literal, so the shorter HyMemberAdd never matches
	 * these operations.
	 */
	public CommonItfResp HyMemberApplyAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberApplyAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyMemberApplyModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberApplyModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyMemberApplyDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberApplyDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	/**
	 * Returns a possibly null response unchanged, like every FindById here.
	 */
	public CommonItfResp HyMemberApplyFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberApplyFindById");
		return httpService(myReq);
	}
	/**
	 * The base "HyMember" group follows the same shape as its longer-named neighbours. Only the
	 * literals written by setMethodName distinguish it from them.
	 */
	public CommonItfResp HyMemberAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyMemberModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyMemberDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyMemberFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyMemberFindById");
		return httpService(myReq);
	}
	/**
	 * Friends, FriendsGroup, Friendster and FriendsterMember are four separate groups with
	 * overlapping prefixes. For example, "HyFriendsGroupAdd" and "HyFriendsAdd" are distinct
	 * literals that name different operations.
	 */
	public CommonItfResp HyFriendsGroupAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsGroupAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsGroupModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsGroupModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsGroupDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsGroupDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsGroupFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsGroupFindById");
		return httpService(myReq);
	}
	/**
	 * The literal nests Friendster and Member, and it differs from "HyFriendsterAdd" only by the
	 * "Member" segment.
	 */
	public CommonItfResp HyFriendsterMemberAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsterMemberAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsterMemberModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsterMemberModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsterMemberDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsterMemberDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsterMemberFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsterMemberFindById");
		return httpService(myReq);
	}
	/**
	 * Only "HyFriendsterAdd" reaches this operation; the Friendster literals differ from the
	 * Friends group by the letters "ter".
	 */
	public CommonItfResp HyFriendsterAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsterAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsterModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsterModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsterDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsterDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsterFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsterFindById");
		return httpService(myReq);
	}
	/**
	 * The shortest of the four Friends-related prefixes. It is still sent in full, so no other
	 * group's operation is reached by this name.
	 */
	public CommonItfResp HyFriendsAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyFriendsFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyFriendsFindById");
		return httpService(myReq);
	}
	/**
	 * A null response raises PositiveException.ERROR, the same exception object used by every
	 * other checked method. The exception alone does not reveal which record kind or operation
	 * produced it.
	 */
	public CommonItfResp HyElectrocardioAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyElectrocardioAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyElectrocardioModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyElectrocardioModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyElectrocardioDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyElectrocardioDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyElectrocardioFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyElectrocardioFindById");
		return httpService(myReq);
	}
	/**
	 * The literal is sent exactly as spelled in the method name. Renaming the Java method changes
	 * nothing on the wire unless this string is changed with it, and the reverse is also true.
	 */
	public CommonItfResp HyBooldpressAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBooldpressAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyBooldpressModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBooldpressModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyBooldpressDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBooldpressDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyBooldpressFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBooldpressFindById");
		return httpService(myReq);
	}
	/**
	 * Spelled the same way in the method name and the literal, like the Booldpress group above.
	 * Both must change together to keep the rule that each literal equals its method name.
	 */
	public CommonItfResp HyBooldoxygenAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBooldoxygenAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyBooldoxygenModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBooldoxygenModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyBooldoxygenDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBooldoxygenDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyBooldoxygenFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBooldoxygenFindById");
		return httpService(myReq);
	}
	/**
	 * Add, Modify and DeleteById again differ only in the literal. The null rejection below is
	 * what separates them from HyBodycomponentFindById.
	 */
	public CommonItfResp HyBodycomponentAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBodycomponentAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyBodycomponentModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBodycomponentModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyBodycomponentDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBodycomponentDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyBodycomponentFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBodycomponentFindById");
		return httpService(myReq);
	}
	/**
	 * The final record kind uses the same Add flow. Adding a new kind means copying a group of
	 * four methods and replacing every literal, since each method writes its own name.
	 */
	public CommonItfResp HyBloodglucoseAdd(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBloodglucoseAdd");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyBloodglucoseModify(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBloodglucoseModify");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	public CommonItfResp HyBloodglucoseDeleteById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBloodglucoseDeleteById");
		CommonItfResp rtnResp = httpService(myReq);
		if(rtnResp==null){
			throw PositiveException.ERROR;
		}
		return rtnResp;
	}
	/**
	 * Like every FindById, this passes null through unchecked, so callers must test the result
	 * before using it.
	 */
	public CommonItfResp HyBloodglucoseFindById(CommonItfReq myReq) throws PositiveException{
		myReq.setMethodName("HyBloodglucoseFindById");
		return httpService(myReq);
	}
}
