package com.ixlalix.jihachul.util;

/**
 * 오류 정보를 표시하기 위해 사용되는 클래스.
 */

public final class IdError {

    /**
     * 오류 코드를 정의한 집합적 클래스.
     */

    /*
     * 각 오류 코드의 범위.
     * 처음 4비트: 오류 종류(모듈)
     * 다음 4비트: 예약
     * 나머지 24비트: 각 모듈 별 오류 코드
     */

    public class IdErrorCode {

        /**
         * 성공.
         */
        public static final int ERR_SUCCESS                 = 0x00000000;
        /**
         * 알 수 없는 오류.
         */
        public static final int ERR_UNKNOWN                 = 0xFFFFFFFF;
        /**
         * 인증 오류.
         */
        public static final int ERR_AUTH_FAILURE            = 0x10000001;
        /**
         * 잘못된 입력.
         */
        public static final int ERR_INVALID_PARAMETER       = 0x10000002;
        /**
         * 지원하지 않는 기능.
         */
        public static final int ERR_NOT_SUPPORTED           = 0x10000003;
        /**
         * 네트워크 오류.
         */
        public static final int ERR_NETWORK_FAILURE         = 0x10000004;
        /**
         * 네트워크 시간 초과.
         */
        public static final int ERR_TIMEOUT                 = 0x10000005;
        /**
         * 서버와 통신 오류.
         */
        public static final int ERR_CONNECTION_FAILURE      = 0x10000006;
        /**
         * 파일 파싱 오류.
         */
        public static final int ERR_PARSING_FAILURE         = 0x10000007;
        /**
         * 현재 플레이어 버전에서 실행할 수 없는 기능.
         */
        public static final int ERR_INVALID_VERSION         = 0x10000008;
        /**
         * 서비스 점검 중.
         */
        public static final int ERR_UNDER_MAINTENANCE       = 0x10000009;
        /**
         * 사용자 요청 취소.
         */
        public static final int ERR_USER_CANCELED           = 0x1000000A;
        /**
         * 서비스 종료.
         */
        public static final int ERR_SERVICE_CLOSED          = 0x1000000B;
        /**
         * 네트워크 I/O 오류.
         */
        public static final int ERR_IO_ERROR                = 0x1000000C;
        /**
         * 네트워크 응답 오류.
         */
        public static final int ERR_INVALID_SERVER_RESPONSE = 0x1000000D;
        /**
         * 초기화 되지 않음.
         */
        public static final int ERR_NOT_INITIALIZED         = 0x1000000E;
        /**
         * 실행중인 작업.
         */
        public static final int ERR_OPERATION_IN_PROGRESS   =  0x1000000F;
        /**
         * 사용자 권한 제한.
         */
        public static final int ERR_RESTRICTED_PLAYER       =  0x10000011;

        /**
         * 잘못된 프로모션.
         */

        public static final int ERR_INVALID_PROMOTION = 0x20000001;
        /**
         * 적용할 수 없는 프로모션.
         */
        public static final int ERR_NOT_VALID_PROMOTION = 0x20000002;

    }

    /**
     * All fields are final. description and detail may be null.
     */
    private final String domain;
    private final int code;
    private final String description;
    private final Object detail;

    /**
     * Private, so instances come only from the static factories.
     */
    private IdError(String domain, int code, String description, Object detail) {

        this.domain = domain;
        this.code = code;
        this.description = description;
        this.detail = detail;
    }

    /**
     * 성공 결과를 얻기 위해 사용되는 static 메소드.
     *
     * @param domain 결과가 발생한 도메인(패키지 이름)을 지정한다.
     * @return 성공 결과를 반환한다.
     */

    public static IdError getSuccessResult(String domain) {
        return new IdError(domain, IdErrorCode.ERR_SUCCESS, null, null);
    }

    /**
     * IdError를 얻기 위해 사용되는 static 메소드.
     *
     * @param domain 결과가 발생한 도메인(패키지 이름)을 지정한다.
     * @param code 오류 결과의 오류 코드를 지정한다.
     * @return IdError를 반환한다.
     */

    public static IdError getResult(String domain, int code) {
        return new IdError(domain, code, null, null);
    }

    /**
     * IdError를 얻기 위해 사용되는 static 메소드.
     *
     * @param domain 결과가 발생한 도메인(패키지 이름)을 지정한다.
     * @param code 오류 결과의 오류 코드를 지정한다.
     * @param description 오류 결과의 설명을 지정한다.
     * @return IdError를 반환한다.
     */

    public static IdError getResult(String domain, int code, String description) {
        // A literal null third argument picks this overload, because String is more specific than
        // Object, so it sets description.
        return new IdError(domain, code, description, null);
    }

    /**
     * IdError를 얻기 위해 사용되는 static 메소드.
     *
     * @param domain 결과가 발생한 도메인(패키지 이름)을 지정한다.
     * @param code 오류 결과의 오류 코드를 지정한다.
     * @param detail 상세 오류 결과를 지정한다.
     * @return IdError를 반환한다.
     */

    public static IdError getResult(String domain, int code, Object detail) {
        // A String argument binds to the description overload instead. Cast it to Object to store
        // it as detail.
        return new IdError(domain, code, null, detail);
    }

    /**
     * IdError를 얻기 위해 사용되는 static 메소드.
     *
     * @param domain 결과가 발생한 도메인(패키지 이름)을 지정한다.
     * @param code 오류 결과의 오류 코드를 지정한다.
     * @param description 오류 결과의 설명을 지정한다.
     * @param detail 상세 오류 결과를 지정한다.
     * @return IdError를 반환한다.
     */

    public static IdError getResult(String domain, int code, String description, Object detail) {
        return new IdError(domain, code, description, detail);
    }

    /**
     * 오류 결과의 오류 코드를 반환시켜주는 메서드.
     *
     * @return 오류코드를 반환한다.
     */

    public int getCode() {
        return code;
    }

    /**
     * 결과가 발생한 도메인(패키지 이름)을 반환시켜주는 메서드.
     *
     * @return 도메인을 반환한다.
     */

    public String getDomain() {
        return domain;
    }

    /**
     * 오류 결과의 설명을 반환시켜주는 메서드.
     *
     * @return 설명을 반환한다.
     */

    public String getDescription() {
        return description;
    }

    /**
     * 발생한 오류에 대한 상세 결과를 반환시켜주는 메서드.
     *
     * @return 상세 결과를 반환한다.
     */

    public Object getDetail() {
        return detail;
    }

    /**
     * 오류 결과가 성공인지 실패인지 표시해주는 메서드.
     *
     * @return 성공이면 true, 아니면 false를 반환한다.
     */

    public boolean isSuccess() {
        // Only an exact 0 counts as success. Every other code is a failure, ERR_UNKNOWN included.
        return this.code == IdErrorCode.ERR_SUCCESS;
    }

    @Override
    public String toString() {
        // Hex is unpadded and unsigned. 0 prints "0x0", ERR_AUTH_FAILURE prints "0x10000001", and
        // ERR_UNKNOWN prints "0xffffffff".
        return "[domain=" + domain + ",code=0x" + Integer.toHexString(code) + ",desc=" + description + ",detail=" + detail + "]";
    }
}
